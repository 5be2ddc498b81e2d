#!/usr/bin/env bash
# Android glue for a plain Maven build (called by antrun at generate-sources).
#  1. unpacks every AAR that maven-dependency-plugin copied to target/aar/{main,test}-files/
#     into target/aar/{main,test}/<artifactId>-<version>/ (Maven's archivers refuse *.aar)
#  2. extracts each AAR's classes.jar (+ libs/*.jar) into target/classes (main scope) or
#     target/test-classes (test scope), where kotlinc, javac and surefire all look already
#  3. Debian's aapt2 compile + link over every main AAR's res/ and src/main/res (the app last, so it
#     wins), src/main/assets: R.java for the manifest's package and, via --extra-packages, for the
#     app's other R packages and every AAR's package (AAR classes.jar files ship without R classes
#     but use them), and the binary resource apk. res/values/public.xml pins the ids that the
#     committed io/mercury/android/typefaced/R.java holds.
#  4. writes com/android/tools/test_config.properties for Robolectric's binary resource mode
# Usage: tools/android-build.sh <project.basedir> <project.build.directory>
set -euo pipefail
base=$1
target=$2
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
JAR=${JAVA_HOME:+$JAVA_HOME/bin/}jar
manifest="$base/src/main/AndroidManifest.xml"
gen="$target/generated-sources/r"
apk="$target/resources.ap_"
shopt -s nullglob

unpack() { # <scope> <classes dir>
  local scope=$1 classes=$2 f d j
  rm -rf "$target/aar/$scope"; mkdir -p "$target/aar/$scope" "$classes"
  for f in "$target/aar/$scope-files"/*.aar; do
    d="$target/aar/$scope/$(basename "$f" .aar)"
    mkdir -p "$d"
    (cd "$d" && "$JAR" xf "$f")
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && (cd "$classes" && "$JAR" xf "$j" && rm -f META-INF/MANIFEST.MF)
    done
  done
}
unpack main "$target/classes"
unpack test "$target/test-classes"

pkgs=(aero.panasonic.inflight.companion com.lufthansa.android.ifecompanion
  aero.panasonic.inflight.services.seatpairing aero.panasonic.inflight.services.streaming)
work="$target/aapt2"; rm -rf "$work" "$gen"; mkdir -p "$work" "$gen"
inputs=()
i=0
for d in "$target"/aar/main/*/; do
  if [ -d "$d/res" ]; then
    i=$((i+1)); aapt2 compile --dir "$d/res" -o "$work/lib$i.zip"; inputs+=(-R "$work/lib$i.zip")
  fi
  if [ -f "$d/AndroidManifest.xml" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
    [ -n "$p" ] && pkgs+=("$p")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt2 compile --dir "$base/src/main/res" -o "$work/app.zip"
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt2 link -I "$FRAMEWORK" --manifest "$manifest" --auto-add-overlay "${inputs[@]}" -R "$work/app.zip" \
  "${assets[@]}" --java "$gen" --extra-packages "$extra" -o "$apk"
app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -n1)
cfg="$target/test-classes/com/android/tools"
mkdir -p "$cfg"
cat > "$cfg/test_config.properties" <<PROPS
android_merged_manifest=$manifest
android_merged_assets=$base/src/main/assets
android_resource_apk=$apk
android_custom_package=$app_pkg
PROPS
echo "android-build: R.java for $app_pkg + ${#pkgs[@]} packages; resource apk $apk"
