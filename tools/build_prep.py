#!/usr/bin/env python3
"""Build step run by Maven (generate-sources): AAR classes onto the class path, resources through aapt.

1. Unzips each main AAR's classes.jar and libs/*.jar into target/classes, test-only AARs into target/test-classes.
2. Extracts the AARs' res/ (with the fixes aapt 1 needs) and compiles them with src/main/res into one R per
   package (the app's R packages and every library's) and target/resources.apk, which Robolectric loads.
3. Lays the sources to compile under target/src-build, leaving out the files listed in pom.xml's build.excluded.
Usage: build_prep.py BASEDIR "EXCLUDED LIST"
"""
import io, os, re, shutil, subprocess, sys, zipfile

base, excluded = sys.argv[1], set(sys.argv[2].split())
t = os.path.join(base, "target")
APP_R = ["app", "app.resources", "app.resource", "app.network", "resources", "video"]

def aars(d):
    return {f for f in os.listdir(d) if f.endswith(".aar")} if os.path.isdir(d) else set()

main_aars, all_aars = aars(f"{t}/aars-main"), aars(f"{t}/aars-all")
shutil.rmtree(f"{t}/aar-res", ignore_errors=True)
packages, res_dirs = [], []
for name in sorted(all_aars):
    dest = f"{t}/classes" if name in main_aars else f"{t}/test-classes"
    os.makedirs(dest, exist_ok=True)
    with zipfile.ZipFile(f"{t}/aars-all/{name}") as z:
        for inner in z.namelist():
            if inner == "classes.jar" or (inner.startswith("libs/") and inner.endswith(".jar")):
                with zipfile.ZipFile(io.BytesIO(z.read(inner))) as j:
                    for e in j.namelist():
                        if e.endswith(".class") and not e.startswith("META-INF/versions/"):
                            j.extract(e, dest)
                        elif e.startswith("META-INF/") and e.endswith((".kotlin_module", ".version")):
                            j.extract(e, dest)
        if "R.txt" in z.namelist() and z.read("R.txt").strip():
            m = re.search(rb'package="([^"]+)"', z.read("AndroidManifest.xml"))
            packages.append(m.group(1).decode())
        res = [e for e in z.namelist() if e.startswith("res/") and not e.endswith("/")]
        if res and name in main_aars:
            rd = f"{t}/aar-res/{name[:-4]}"
            for e in res:
                data = z.read(e)
                if e.endswith(".xml"):
                    s = data.decode("utf-8")
                    s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
                    s = s.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
                    s = re.sub(r'\s*<item name="android:lStar">[^<]*</item>', "", s)
                    s = re.sub(r'\s*android:lStar="[^"]*"', "", s)
                    s = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', s)
                    s = s.replace('"@id/', '"@+id/')
                    data = s.encode("utf-8")
                os.makedirs(os.path.dirname(f"{rd}/{e}"), exist_ok=True)
                with open(f"{rd}/{e}", "wb") as f:
                    f.write(data)
            res_dirs.append(f"{rd}/res")

gen = f"{t}/generated-sources/r"
shutil.rmtree(gen, ignore_errors=True)
os.makedirs(gen)
cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
       "-M", f"{base}/src/main/AndroidManifest.xml", "-I", "/usr/share/android-framework-res/framework-res.apk",
       "-S", f"{base}/src/main/res", "-A", f"{base}/src/main/assets", "-J", gen, "-F", f"{t}/resources.apk",
       "--extra-packages", ":".join(sorted(set(APP_R + packages)))]
for rd in res_dirs:
    cmd += ["-S", rd]
if subprocess.run(cmd).returncode:
    sys.exit("aapt failed")

cfg = f"{t}/test-classes/com/android/tools"
os.makedirs(cfg, exist_ok=True)
with open(f"{cfg}/test_config.properties", "w") as f:
    f.write(f"android_merged_manifest={base}/src/main/AndroidManifest.xml\n"
            f"android_resource_apk={t}/resources.apk\n"
            f"android_merged_assets={base}/src/main/assets\n"
            "android_custom_package=com.elrino.video\n")

build = f"{t}/src-build"
shutil.rmtree(build, ignore_errors=True)
for root in ("src/main/java", "stubs"):
    for d, _, files in os.walk(f"{base}/{root}"):
        for fn in files:
            rel = os.path.relpath(f"{d}/{fn}", f"{base}/{root}")
            if f"{root}/{rel}" in excluded or rel in excluded:
                continue
            os.makedirs(os.path.dirname(f"{build}/{rel}"), exist_ok=True)
            os.symlink(f"{d}/{fn}", f"{build}/{rel}")
