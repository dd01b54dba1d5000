#!/usr/bin/env python3
"""Build step run by Maven in generate-sources.

Unpacks each AAR that maven-dependency-plugin copied (classes into target/classes, test-only AARs
into target/test-classes, resources into target/aar-res), rewrites library resources that Debian's
aapt can't read, runs aapt to make R for every R package the code imports plus resources.ap_, and
writes Robolectric's test_config.properties.
"""
import glob, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, "target")
APP_PACKAGE = "com.priveren.zyjb"
CODE_PACKAGES = ["com.weldeza.home", "com.garrilix.walk", "com.garrilix.common", "com.garrilix.group",
                 "com.garrilix.sleep", "com.garrilix.switch_manage", "com.garrilix.tool_common",
                 "com.garrilix.earn_appWidget", "com.common.setting", "com.common.withdraw",
                 "com.example.library_mvvm", "com.kwad.sdk",
                 "com.hjq.shape"]
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"


def unpack(aar, classes_dir):
    name = os.path.basename(aar)[:-4]
    res_dir = os.path.join(T, "aar-res", name)
    stamp = os.path.join(res_dir, ".stamp")
    if os.path.exists(stamp) and os.path.getmtime(stamp) >= os.path.getmtime(aar) \
            and os.path.exists(os.path.join(classes_dir, ".aars", name)):
        return res_dir
    shutil.rmtree(res_dir, ignore_errors=True)
    os.makedirs(res_dir)
    with zipfile.ZipFile(aar) as z:
        for entry in z.namelist():
            if entry.endswith(".jar") and (entry == "classes.jar" or entry.startswith("libs/")):
                jar = os.path.join(res_dir, "jar.tmp")
                with open(jar, "wb") as f:
                    f.write(z.read(entry))
                with zipfile.ZipFile(jar) as j:
                    for c in j.namelist():
                        if c.endswith(".class") or c.endswith(".kotlin_module") \
                                or (not c.endswith("/") and not c.startswith("META-INF")):
                            j.extract(c, classes_dir)
                            if c.endswith(".class"):
                                as_java6_if_frameless(os.path.join(classes_dir, c))
                os.remove(jar)
            elif entry.startswith("res/") or entry == "AndroidManifest.xml" or entry.startswith("assets/"):
                z.extract(entry, res_dir)
    rewrite(os.path.join(res_dir, "res"))
    os.makedirs(os.path.join(classes_dir, ".aars"), exist_ok=True)
    open(os.path.join(classes_dir, ".aars", name), "w").close()
    open(stamp, "w").close()
    return res_dir


def as_java6_if_frameless(path):
    """A Java 7 class file without stack map frames (a library built without preverifying, as
    Android doesn't need them; the WeChat OpenSDK is one) fails a JVM's verifier: marked Java 6,
    it is verified by type inference instead."""
    with open(path, "r+b") as f:
        data = f.read()
        if data[6:8] == b"\x00\x33" and b"StackMapTable" not in data:
            f.seek(6)
            f.write(b"\x00\x32")


def rewrite(res):
    """Rewrites the aapt2 forms that Debian's aapt rejects."""
    for path in glob.glob(os.path.join(res, "*", "*.xml")):
        text = open(path, encoding="utf-8").read()
        new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        if os.path.basename(os.path.dirname(path)).startswith("values"):
            def styleable(m):
                seen, out = set(), []
                body = re.sub(r'<!--.*?-->', '', m.group(2), flags=re.S)
                for attr in re.finditer(r'\s*<attr\b[^>]*?(?:/>|>.*?</attr>)', body, re.S):
                    a = attr.group(0)
                    n = re.search(r'name="([^"]+)"', a).group(1)
                    if n in seen:
                        continue
                    seen.add(n)
                    if n.startswith("android:"):
                        a = re.sub(r'\s+format="[^"]*"', "", a)
                    out.append(a)
                return m.group(1) + "".join(out) + m.group(3)
            new = re.sub(r'(<declare-styleable\b[^>]*(?<!/)>)(.*?)(\s*</declare-styleable>)', styleable, new, flags=re.S)
        else:
            new = new.replace('"@id/', '"@+id/')
        if new != text:
            open(path, "w", encoding="utf-8").write(new)


def manifest_package(res_dir):
    m = os.path.join(res_dir, "AndroidManifest.xml")
    if not os.path.exists(m):
        return None
    found = re.search(r'package="([^"]+)"', open(m, encoding="utf-8").read())
    return found.group(1) if found else None


def main():
    classes = os.path.join(T, "classes")
    test_classes = os.path.join(T, "test-classes")
    main_aars = sorted(glob.glob(os.path.join(T, "aars", "*.aar")))
    main_names = {os.path.basename(a) for a in main_aars}
    test_aars = [a for a in sorted(glob.glob(os.path.join(T, "test-aars", "*.aar")))
                 if os.path.basename(a) not in main_names]
    res_dirs = [unpack(a, classes) for a in main_aars]
    for a in test_aars:
        unpack(a, test_classes)

    packages = list(CODE_PACKAGES)
    args = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
            "-M", os.path.join(ROOT, "src/main/AndroidManifest.xml"),
            "-S", os.path.join(ROOT, "src/main/res")]
    if os.path.isdir(os.path.join(ROOT, "stubs/res")):
        args += ["-S", os.path.join(ROOT, "stubs/res")]
    for d in res_dirs:
        if os.path.isdir(os.path.join(d, "res")):
            args += ["-S", os.path.join(d, "res")]
        p = manifest_package(d)
        if p and p not in packages and p != APP_PACKAGE:
            packages.append(p)
    if os.path.isdir(os.path.join(ROOT, "src/main/assets")):
        args += ["-A", os.path.join(ROOT, "src/main/assets")]
    r_dir = os.path.join(T, "generated-sources", "r")
    os.makedirs(r_dir, exist_ok=True)
    apk = os.path.join(T, "resources.ap_")
    args += ["-I", FRAMEWORK, "-J", r_dir, "-F", apk, "--extra-packages", ":".join(packages)]
    result = subprocess.run(args, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stdout + result.stderr)
        sys.exit(result.returncode)

    config_dir = os.path.join(test_classes, "com", "android", "tools")
    os.makedirs(config_dir, exist_ok=True)
    with open(os.path.join(config_dir, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\n" % os.path.join(ROOT, "src/main/AndroidManifest.xml"))
        f.write("android_resource_apk=%s\n" % apk)
        f.write("android_merged_assets=%s\n" % os.path.join(ROOT, "src/main/assets"))
        f.write("android_custom_package=%s\n" % APP_PACKAGE)


if __name__ == "__main__":
    main()
