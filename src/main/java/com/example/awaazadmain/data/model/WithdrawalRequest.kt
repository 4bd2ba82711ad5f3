/*
 * Describes one payout request with mutable, defaulted fields, so an empty instance can be filled
 * in later.
 */
package com.example.awaazadmain.data.model

import com.google.firebase.Timestamp
import java.io.Serializable

/**
 * A new request is Pending, with a null timestamp until one is set.
 */
data class WithdrawalRequest(
    var id: String = "",
    var uid: String = "",
    var amount: Int = 0,
    var paymentMethod: String = "",
    var accountNumber: String = "",
    var accountName: String = "",
    var status: String = "Pending",
    var timestamp: Timestamp? = null
) : Serializable
