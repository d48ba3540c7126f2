#!/usr/bin/env python3
"""Android part of the Maven build (run by exec-maven-plugin in generate-sources).

Maven puts no AAR on a class path, so this unpacks each AAR that target/aars-*.txt lists,
explodes its classes into target/classes (test-only AARs into target/test-classes), runs
Debian's aapt v1 over the manifest, src/main/res and the AARs' res into target/resources.ap_
(read by Robolectric), and writes R for the app and for each library package.

Usage: android_resources.py <framework-res.apk>
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

TARGET = "target"
AARS = os.path.join(TARGET, "aars")
GEN = os.path.join(TARGET, "generated-sources", "r")


def read_paths(name):
    path = os.path.join(TARGET, name)
    if not os.path.exists(path):
        return []
    text = open(path).read().strip()
    return [p for p in text.split(os.pathsep) if p]


def explode_jar(jar, dest):
    with zipfile.ZipFile(jar) as z:
        for entry in z.namelist():
            if entry.endswith("/") or entry.startswith("META-INF/") or entry == "module-info.class":
                continue
            out = os.path.join(dest, entry)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            with z.open(entry) as src, open(out, "wb") as dst:
                shutil.copyfileobj(src, dst)


ID_DEF = re.compile(r"<id\s+name=\"([^\"]+)\"\s*/>")
PLUS_ID = re.compile(r"@\+id/([A-Za-z0-9_.]+)")
STYLEABLE = re.compile(r"(<declare-styleable.*?</declare-styleable>)", re.S)
ANDROID_ATTR_FORMAT = re.compile(r"<attr\s+(?:format=\"[^\"]*\"\s+)?(name=\"android:[^\"]+\")(?:\s+format=\"[^\"]*\")?")


def convert_res(src, dest):
    """Copies an AAR's res into a form aapt v1 takes."""
    ids = set()
    for root, _, files in os.walk(src):
        for f in files:
            path = os.path.join(root, f)
            rel = os.path.relpath(path, src)
            out = os.path.join(dest, rel)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            if not f.endswith(".xml"):
                shutil.copyfile(path, out)
                continue
            text = open(path, encoding="utf-8").read()
            ids.update(PLUS_ID.findall(text))
            if os.path.basename(root).startswith("values"):
                text = ID_DEF.sub(r'<item type="id" name="\1"/>', text)
                text = STYLEABLE.sub(lambda m: ANDROID_ATTR_FORMAT.sub(r"<attr \1", m.group(1)), text)
            open(out, "w", encoding="utf-8").write(text)
    if ids:
        os.makedirs(os.path.join(dest, "values"), exist_ok=True)
        with open(os.path.join(dest, "values", "aar_plus_ids.xml"), "w") as f:
            f.write("<resources>\n")
            for name in sorted(ids):
                f.write('    <item type="id" name="%s"/>\n' % name)
            f.write("</resources>\n")


def unpack(aar, classes_dir):
    name = os.path.basename(aar)[:-4]
    folder = os.path.join(AARS, name)
    stamp = os.path.join(folder, ".done")
    if not os.path.exists(stamp):
        shutil.rmtree(folder, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            z.extractall(folder)
        if os.path.isdir(os.path.join(folder, "res")):
            convert_res(os.path.join(folder, "res"), os.path.join(folder, "res-v1"))
        open(stamp, "w").close()
    jars = [os.path.join(folder, "classes.jar")]
    libs = os.path.join(folder, "libs")
    if os.path.isdir(libs):
        jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith(".jar")]
    for jar in jars:
        if os.path.exists(jar):
            explode_jar(jar, classes_dir)
    return folder


def manifest_package(folder):
    path = os.path.join(folder, "AndroidManifest.xml")
    if not os.path.exists(path):
        return None
    m = re.search(r"package=\"([^\"]+)\"", open(path, encoding="utf-8").read())
    return m.group(1) if m else None


def parse_symbols(path):
    """R.txt lines: '<java type> <res type> <name> <value>'."""
    symbols = {}
    for line in open(path, encoding="utf-8"):
        parts = line.rstrip("\n").split(" ", 3)
        if len(parts) == 4:
            symbols[(parts[1], parts[2])] = (parts[0], parts[3])
    return symbols


def write_library_r(package, names, app_symbols):
    by_type = {}
    for key in names:
        if key in app_symbols:
            by_type.setdefault(key[0], []).append((key[1],) + app_symbols[key])
    out = os.path.join(GEN, *package.split("."), "R.java")
    os.makedirs(os.path.dirname(out), exist_ok=True)
    with open(out, "w") as f:
        f.write("package %s;\n\npublic final class R {\n" % package)
        for res_type in sorted(by_type):
            f.write("    public static final class %s {\n" % res_type)
            for name, java_type, value in sorted(by_type[res_type]):
                f.write("        public static final %s %s = %s;\n" % (java_type, name, value))
            f.write("    }\n")
        f.write("}\n")


def main():
    framework = sys.argv[1]
    main_aars = read_paths("aars-main.txt")
    test_aars = [a for a in read_paths("aars-test.txt") if a not in main_aars]
    classes = os.path.join(TARGET, "classes")
    test_classes = os.path.join(TARGET, "test-classes")
    os.makedirs(AARS, exist_ok=True)

    folders = [unpack(aar, classes) for aar in main_aars]
    for aar in test_aars:
        unpack(aar, test_classes)

    shutil.rmtree(GEN, ignore_errors=True)
    os.makedirs(GEN)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay",
           "-M", "src/main/AndroidManifest.xml", "-I", framework, "-S", "src/main/res"]
    for folder in folders:
        if os.path.isdir(os.path.join(folder, "res-v1")):
            cmd += ["-S", os.path.join(folder, "res-v1")]
    if os.path.isdir("src/main/assets"):
        cmd += ["-A", "src/main/assets"]
    cmd += ["-J", GEN, "--output-text-symbols", TARGET, "-F", os.path.join(TARGET, "resources.ap_")]
    subprocess.run(cmd, check=True)

    app_symbols = parse_symbols(os.path.join(TARGET, "R.txt"))
    names_by_package = {}
    for folder in folders:
        package = manifest_package(folder)
        r_txt = os.path.join(folder, "R.txt")
        if package and os.path.exists(r_txt):
            names_by_package.setdefault(package, set()).update(parse_symbols(r_txt).keys())
    for package, names in names_by_package.items():
        write_library_r(package, names, app_symbols)

    # The compile class path, for compiling parts of the tree by hand.
    jars = read_paths("jars-main.txt")
    with open(os.path.join(TARGET, "classpath-main.txt"), "w") as f:
        f.write(os.pathsep.join([os.path.abspath(classes)] + jars))


if __name__ == "__main__":
    main()
