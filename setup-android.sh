#!/usr/bin/env bash
# Prepares what Maven cannot do for this Android app, into .android-deps/ (git-ignored):
#   1. installs Debian's aapt and android-framework-res when missing;
#   2. fetches Apache Ivy, which resolves android-deps.xml (the androidx graph) from Maven Central;
#   3. extracts each AAR's classes.jar and libs/*.jar, and its res/ (values XML rewritten for aapt);
#   4. runs aapt once over src/main/res plus every AAR's res: resources.ap_ (for Robolectric, see
#      src/test/resources/com/android/tools/test_config.properties) and the R classes (R.jar);
#   5. writes .android-deps/pom.xml, the parent of pom.xml: one system-scope dependency per jar.
# Idempotent: steps 2-3 rerun only when android-deps.xml, ivysettings.xml or this script change,
# step 4 only when they or src/main/AndroidManifest.xml or src/main/res change.
# Run it before Maven, as .ci/run does: ./setup-android.sh && mvn -B test
set -euo pipefail

cd "$(dirname "$0")"
ROOT="$(pwd)"
OUT="$ROOT/.android-deps"
IVY_VERSION=2.5.3
DEPENDENCY_PLUGIN=org.apache.maven.plugins:maven-dependency-plugin:3.8.1
FRAMEWORK_RES=/usr/share/android-framework-res/framework-res.apk
MANIFEST="$ROOT/src/main/AndroidManifest.xml"
APP_RES="$ROOT/src/main/res"

log() { echo "[setup-android] $*"; }

# 1. Debian packages ---------------------------------------------------------------------------
if ! command -v aapt >/dev/null 2>&1 || [ ! -f "$FRAMEWORK_RES" ]; then
  log "installing aapt and android-framework-res with apt-get"
  SUDO=""
  if [ "$(id -u)" -ne 0 ]; then SUDO="sudo"; fi
  export DEBIAN_FRONTEND=noninteractive
  $SUDO apt-get update -q
  $SUDO apt-get install -y -q aapt android-framework-res
fi

mkdir -p "$OUT"

hash_files() { cat "$@" | sha256sum | cut -d' ' -f1; }

# 2-3. Ivy resolution and extraction -----------------------------------------------------------
# Keyed on what decides the result: the Ivy files and this script.
DEPS_KEY="$(hash_files "$ROOT/android-deps.xml" "$ROOT/ivysettings.xml" "$ROOT/setup-android.sh")"
if [ "$(cat "$OUT/deps.key" 2>/dev/null || true)" != "$DEPS_KEY" ] || [ ! -d "$OUT/jars" ]; then
  rm -f "$OUT/deps.key" "$OUT/res.key"

  IVY_JAR="$OUT/tools/ivy-$IVY_VERSION.jar"
  if [ ! -s "$IVY_JAR" ]; then
    log "fetching Apache Ivy $IVY_VERSION"
    mkdir -p "$OUT/tools"
    # Run outside the project: pom.xml cannot be read until its parent (written below) exists.
    tmp="$(mktemp -d)"
    if ! (cd "$tmp" && mvn -B "$DEPENDENCY_PLUGIN:copy" -Dartifact="org.apache.ivy:ivy:$IVY_VERSION" \
        -DoutputDirectory="$OUT/tools") > "$OUT/ivy-fetch.log" 2>&1; then
      tail -n 40 "$OUT/ivy-fetch.log"
      echo "[setup-android] fetching Ivy failed; full log in $OUT/ivy-fetch.log" >&2
      exit 1
    fi
    rm -rf "$tmp"
  fi

  log "resolving android-deps.xml with Ivy"
  rm -rf "$OUT/lib"
  if ! java -jar "$IVY_JAR" -settings "$ROOT/ivysettings.xml" -ivy "$ROOT/android-deps.xml" \
      -confs test -retrieve "$OUT/lib/[organisation]__[artifact]__[revision](__[classifier]).[ext]" \
      > "$OUT/ivy.log" 2>&1; then
    tail -n 60 "$OUT/ivy.log"
    echo "[setup-android] Ivy failed; full log in $OUT/ivy.log" >&2
    exit 1
  fi

  log "extracting AARs"
  rm -rf "$OUT/jars" "$OUT/aar"
  python3 - "$OUT" <<'PY'
import os, re, shutil, sys, zipfile

out = sys.argv[1]
lib, jars, aars = (os.path.join(out, d) for d in ("lib", "jars", "aar"))
os.makedirs(jars)
os.makedirs(aars)

ID_TAG = re.compile(r"<id(\s[^>]*?)\s*/>")

def fix_values(path):
    """Debian's aapt (Android 10) rejects <id name="x"/> and the attr android:lStar (API 31)."""
    with open(path, encoding="utf-8") as f:
        text = f.read()
    lines = [l for l in text.splitlines(keepends=True) if '"android:lStar"' not in l]
    fixed = ID_TAG.sub(r'<item type="id"\1/>', "".join(lines))
    if fixed != text:
        with open(path, "w", encoding="utf-8") as f:
            f.write(fixed)

names = sorted(os.listdir(lib))
# Kotlin Multiplatform libraries come as X-android and X-jvm, and the POMs pull both, where Gradle
# would take the Android variant alone: leave out X-jvm where X-android is there.
android_variants = {tuple(n.split("__")[:2]) for n in names if n.split("__")[1].endswith("-android")}

for name in names:
    src = os.path.join(lib, name)
    base, ext = os.path.splitext(name)
    org, artifact = name.split("__")[:2]
    if artifact.endswith("-jvm") and (org, artifact[:-4] + "-android") in android_variants:
        print(f"[setup-android] leaving out {name}: the -android variant is there")
        continue
    if ext == ".jar":
        shutil.copyfile(src, os.path.join(jars, name))
    elif ext == ".aar":
        dest = os.path.join(aars, base)
        with zipfile.ZipFile(src) as z:
            for entry in z.namelist():
                if entry.endswith("/"):
                    continue
                if entry == "classes.jar":
                    with z.open(entry) as i, open(os.path.join(jars, base + ".jar"), "wb") as o:
                        shutil.copyfileobj(i, o)
                elif entry.startswith("libs/") and entry.endswith(".jar"):
                    target = base + "__libs__" + os.path.basename(entry)
                    with z.open(entry) as i, open(os.path.join(jars, target), "wb") as o:
                        shutil.copyfileobj(i, o)
                elif entry == "AndroidManifest.xml" or entry.startswith("res/"):
                    z.extract(entry, dest)
        res = os.path.join(dest, "res")
        if os.path.isdir(res):
            for folder in os.listdir(res):
                if folder == "values" or folder.startswith("values-"):
                    for xml in os.listdir(os.path.join(res, folder)):
                        if xml.endswith(".xml"):
                            fix_values(os.path.join(res, folder, xml))
    else:
        print(f"[setup-android] ignoring {name}")
PY
  echo "$DEPS_KEY" > "$OUT/deps.key"
fi

# 4. aapt: resources.ap_ and R classes ---------------------------------------------------------
res_inputs() {
  echo "$DEPS_KEY"
  sha256sum "$MANIFEST"
  if [ -d "$APP_RES" ]; then
    (cd "$APP_RES" && find . -type f -print0 | sort -z | xargs -0r sha256sum)
  fi
}
RES_KEY="$(res_inputs | sha256sum | cut -d' ' -f1)"
if [ "$(cat "$OUT/res.key" 2>/dev/null || true)" != "$RES_KEY" ] \
    || [ ! -s "$OUT/resources.ap_" ] || [ ! -s "$OUT/R.jar" ]; then
  rm -f "$OUT/res.key"
  log "running aapt over src/main/res and the AARs' res"
  res_args=()
  if [ -d "$APP_RES" ]; then res_args+=(-S "$APP_RES"); fi
  packages=()
  for dir in "$OUT"/aar/*/; do
    dir="${dir%/}"
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
    if [ -f "$dir/AndroidManifest.xml" ]; then
      pkg="$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)"
      if [ -n "$pkg" ]; then packages+=("$pkg"); fi
    fi
  done
  extra="$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)"
  rm -rf "$OUT/gen" "$OUT/r-classes" "$OUT/resources.ap_" "$OUT/R.jar"
  mkdir -p "$OUT/gen" "$OUT/r-classes"
  aapt package -f -m --auto-add-overlay --extra-packages "$extra" \
    -M "$MANIFEST" "${res_args[@]}" -I "$FRAMEWORK_RES" \
    -J "$OUT/gen" -F "$OUT/resources.ap_"
  log "compiling the R classes"
  find "$OUT/gen" -name '*.java' > "$OUT/r-sources.txt"
  javac -nowarn -encoding UTF-8 --release 17 -d "$OUT/r-classes" "@$OUT/r-sources.txt"
  jar cf "$OUT/R.jar" -C "$OUT/r-classes" .
  echo "$RES_KEY" > "$OUT/res.key"
fi

# 5. The generated parent POM ------------------------------------------------------------------
python3 - "$OUT" <<'PY'
import os, re, sys

out = sys.argv[1]
jars = sorted(f for f in os.listdir(os.path.join(out, "jars")) if f.endswith(".jar"))
deps = []
for path in ["R.jar"] + ["jars/" + f for f in jars]:
    artifact = re.sub(r"[^A-Za-z0-9_.-]", "_", path[:-4].replace("jars/", "", 1))
    deps.append(f"""    <dependency>
      <groupId>com.cydavex.android-deps</groupId>
      <artifactId>{artifact}</artifactId>
      <version>1</version>
      <scope>system</scope>
      <systemPath>${{android.deps.dir}}/{path}</systemPath>
    </dependency>
""")
pom = f"""<?xml version="1.0" encoding="UTF-8"?>
<!-- Generated by setup-android.sh from android-deps.xml: do not edit. -->
<project xmlns="http://maven.apache.org/POM/4.0.0"
         xmlns:xsi="http://www.w3.org/2001/XMLSchema-instance"
         xsi:schemaLocation="http://maven.apache.org/POM/4.0.0 https://maven.apache.org/xsd/maven-4.0.0.xsd">
  <modelVersion>4.0.0</modelVersion>
  <groupId>com.cydavex</groupId>
  <artifactId>cydavex-app-android-deps</artifactId>
  <version>1</version>
  <packaging>pom</packaging>
  <properties>
    <android.deps.dir>${{project.basedir}}/.android-deps</android.deps.dir>
  </properties>
  <dependencies>
{"".join(deps)}  </dependencies>
</project>
"""
target = os.path.join(out, "pom.xml")
old = open(target, encoding="utf-8").read() if os.path.exists(target) else None
if old != pom:
    with open(target, "w", encoding="utf-8") as f:
        f.write(pom)
print(f"[setup-android] {len(deps)} jars in {target}")
PY
