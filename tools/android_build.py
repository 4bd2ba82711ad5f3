#!/usr/bin/env python3
"""Android part of the Maven build, run by exec-maven-plugin in the `initialize` phase.

1. Unpacks the AARs that maven-dependency-plugin copied to target/aars: classes into target/classes,
   res into target/aar/<name>/res, rewritten so that Debian's aapt 1 reads them.
2. Links src/main/res with the libraries' res into target/resources.apk (aapt 1 against the
   android-all 14 jar). R.java is the app's R class: every resource it names that exists gets its
   id from R.java (a public.xml generated here), and the build fails when aapt gives one another.
3. Writes the R classes of the library packages and Robolectric's test_config.properties.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(BASE, "target")
APP_PACKAGE = "com.example.awaazadmain"
R_JAVA = os.path.join(BASE, "src/main/java/com/example/awaazadmain/R.java")
MANIFEST = os.path.join(BASE, "src/main/AndroidManifest.xml")
APP_RES = os.path.join(BASE, "src/main/res")
ASSETS = os.path.join(BASE, "src/main/assets")
ANDROID_JAR = os.path.join(TARGET, "tools/android-all-14.jar")


def run(cmd, **kw):
    result = subprocess.run(cmd, capture_output=True, text=True, **kw)
    if result.returncode != 0:
        sys.exit("failed: %s\n%s%s" % (" ".join(cmd[:3]), result.stdout, result.stderr))
    return result


def ensure_aapt():
    if shutil.which("aapt"):
        return
    sudo = [] if os.geteuid() == 0 else ["sudo"]
    subprocess.run(sudo + ["apt-get", "update", "-q"], check=True)
    subprocess.run(sudo + ["apt-get", "install", "-y", "-q", "aapt"], check=True)


def rewrite_values(text, macros):
    text = re.sub(r"<macro name=\"[^\"]+\">[^<]*</macro>\s*", "", text)
    for _ in range(5):
        text = re.sub(r"@macro/([\w.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)
    text = re.sub(r"<id name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', text)
    text = re.sub(r"<id name=\"([^\"]+)\"\s*>\s*</id>", r'<item type="id" name="\1"/>', text)
    text = re.sub(r"<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", r'<item type="dimen" name="\1">\2</item>', text)
    return re.sub(r"<attr [^>]*name=\"android:[^>]*>",
                  lambda m: re.sub(r"\s+format=\"[^\"]*\"", "", m.group(0)), text)


def unpack_aars():
    """Returns [(res dir, package)] of the libraries, and their R.txt paths by package."""
    libs = []
    for aar in sorted(os.listdir(os.path.join(TARGET, "aars"))):
        if not aar.endswith(".aar"):
            continue
        src = os.path.join(TARGET, "aars", aar)
        out = os.path.join(TARGET, "aar", aar[:-4])
        stamp = os.path.join(out, ".unpacked")
        if not os.path.exists(stamp) or os.path.getmtime(stamp) < os.path.getmtime(src):
            shutil.rmtree(out, ignore_errors=True)
            with zipfile.ZipFile(src) as z:
                z.extractall(out)
            jars = [os.path.join(out, "classes.jar")]
            libdir = os.path.join(out, "libs")
            if os.path.isdir(libdir):
                jars += [os.path.join(libdir, j) for j in os.listdir(libdir) if j.endswith(".jar")]
            for jar in jars:
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        z.extractall(os.path.join(TARGET, "classes"))
            rewrite_res(os.path.join(out, "res"))
            open(stamp, "w").close()
        manifest = open(os.path.join(out, "AndroidManifest.xml")).read()
        package = re.search(r"package=\"([^\"]+)\"", manifest).group(1)
        rtxt = os.path.join(out, "R.txt")
        has_r = os.path.exists(rtxt) and os.path.getsize(rtxt) > 0
        libs.append((os.path.join(out, "res"), package, rtxt if has_r else None))
    return libs


def rewrite_res(res):
    if not os.path.isdir(res):
        return
    macros = {}
    for folder in os.listdir(res):
        if folder.startswith("values"):
            for f in os.listdir(os.path.join(res, folder)):
                text = open(os.path.join(res, folder, f), encoding="utf-8").read()
                macros.update(re.findall(r"<macro name=\"([^\"]+)\">([^<]*)</macro>", text))
    for folder in os.listdir(res):
        for f in os.listdir(os.path.join(res, folder)):
            path = os.path.join(res, folder, f)
            if not f.endswith(".xml"):
                continue
            text = open(path, encoding="utf-8").read()
            if folder.startswith("values"):
                new = rewrite_values(text, macros)
            else:
                new = re.sub(r"@macro/([\w.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)
                new = new.replace('"@id/', '"@+id/')
            if new != text:
                open(path, "w", encoding="utf-8").write(new)


def r_java_ids():
    """(type, field) -> id of every resource that R.java names."""
    ids, current = {}, None
    for line in open(R_JAVA, encoding="utf-8"):
        m = re.match(r"\s*public static final class (\w+) \{", line)
        if m:
            current = m.group(1)
        m = re.match(r"\s*public static int (\w+) = (\d+);", line)
        if m:
            ids[(current, m.group(1))] = int(m.group(2))
    return ids


def read_symbols(path):
    """(type, field) -> value text of an aapt R.txt."""
    symbols = {}
    for line in open(path):
        parts = line.rstrip("\n").split(" ", 3)
        if len(parts) == 4:
            symbols[(parts[1], parts[2])] = (parts[0], parts[3])
    return symbols


def dotted_names(res_dirs):
    """Field name -> resource name for the values names that hold a dot (Theme_Awaaz -> Theme.Awaaz)."""
    names = {}
    for res in res_dirs:
        if not os.path.isdir(res):
            continue
        for folder in os.listdir(res):
            if folder.startswith("values"):
                for f in os.listdir(os.path.join(res, folder)):
                    text = open(os.path.join(res, folder, f), encoding="utf-8").read()
                    for name in re.findall(r"name=\"([\w.]+\.[\w.]+)\"", text):
                        names[name.replace(".", "_")] = name
    return names


def aapt(res_dirs, gen_dir, symbols_dir, apk, extra_packages):
    shutil.rmtree(gen_dir, ignore_errors=True)
    os.makedirs(gen_dir)
    os.makedirs(symbols_dir, exist_ok=True)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "--non-constant-id", "-M", MANIFEST, "-I", ANDROID_JAR, "-J", gen_dir,
           "--output-text-symbols", symbols_dir, "-F", apk]
    for res in res_dirs:
        if os.path.isdir(res):
            cmd += ["-S", res]
    if os.path.isdir(ASSETS):
        cmd += ["-A", ASSETS]
    if extra_packages:
        cmd += ["--extra-packages", ":".join(extra_packages)]
    run(cmd)
    return read_symbols(os.path.join(symbols_dir, "R.txt"))


def write_public_xml(pinned_dir, pinned, names):
    os.makedirs(os.path.join(pinned_dir, "values"), exist_ok=True)
    lines = ['<?xml version="1.0" encoding="utf-8"?>', "<resources>"]
    for (rtype, field), rid in sorted(pinned.items(), key=lambda kv: kv[1]):
        name = names.get(field, field) if rtype == "style" else field
        if rtype == "id":
            lines.append('    <item type="id" name="%s"/>' % name)
        lines.append('    <public type="%s" name="%s" id="0x%08x"/>' % (rtype, name, rid))
    lines.append("</resources>")
    open(os.path.join(pinned_dir, "values", "public.xml"), "w").write("\n".join(lines) + "\n")


def write_library_r(libs, symbols, gen_dir):
    """Each library package gets an R class with the fields of its own R.txt, valued as linked."""
    for _, package, rtxt in libs:
        if not rtxt:
            continue
        by_type = {}
        for (rtype, field) in read_symbols(rtxt):
            if (rtype, field) in symbols:
                kind, value = symbols[(rtype, field)]
                by_type.setdefault(rtype, []).append((kind, field, value))
        out = ["package %s;" % package, "", "public final class R {"]
        for rtype in sorted(by_type):
            out.append("    public static final class %s {" % rtype)
            for kind, field, value in by_type[rtype]:
                out.append("        public static %s %s = %s;" % (kind, field, value))
            out.append("    }")
        out.append("}")
        path = os.path.join(gen_dir, package.replace(".", "/"), "R.java")
        os.makedirs(os.path.dirname(path), exist_ok=True)
        open(path, "w").write("\n".join(out) + "\n")


def main():
    ensure_aapt()
    libs = unpack_aars()
    lib_res = [res for res, _, _ in libs]
    pinned_dir = os.path.join(TARGET, "pinned-res")
    shutil.rmtree(pinned_dir, ignore_errors=True)
    scratch = os.path.join(TARGET, "aapt-scratch")
    apk = os.path.join(TARGET, "resources.apk")

    # Pass 1 finds which of R.java's resources exist; pass 2 links with their ids pinned.
    existing = aapt([APP_RES] + lib_res, os.path.join(scratch, "gen"), scratch, apk, [])
    pinned = {key: rid for key, rid in r_java_ids().items() if key in existing}
    write_public_xml(pinned_dir, pinned, dotted_names([APP_RES] + lib_res))
    symbols = aapt([pinned_dir, APP_RES] + lib_res, os.path.join(scratch, "gen"),
                   os.path.join(TARGET, "aapt"), apk, [])
    wrong = ["%s/%s: R.java 0x%08x, aapt %s" % (t, f, rid, symbols.get((t, f), ("", "none"))[1])
             for (t, f), rid in sorted(pinned.items())
             if symbols.get((t, f), ("", ""))[1] != "0x%08x" % rid]
    if wrong:
        sys.exit("aapt gave resources of R.java other ids:\n" + "\n".join(wrong))

    gen_dir = os.path.join(TARGET, "generated-sources/r")
    shutil.rmtree(gen_dir, ignore_errors=True)
    write_library_r(libs, symbols, gen_dir)

    config = os.path.join(TARGET, "classes/com/android/tools/test_config.properties")
    os.makedirs(os.path.dirname(config), exist_ok=True)
    with open(config, "w") as f:
        f.write("android_resource_apk=%s\n" % apk)
        f.write("android_merged_manifest=%s\n" % MANIFEST)
        f.write("android_merged_assets=%s\n" % ASSETS)
        f.write("android_custom_package=%s\n" % APP_PACKAGE)
    print("android_build: %d libraries linked, %d ids of R.java pinned" % (len(libs), len(pinned)))


if __name__ == "__main__":
    main()
