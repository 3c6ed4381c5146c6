#!/usr/bin/env bash
# Android resource step of the plain-Maven build; run by exec-maven-plugin in generate-sources,
# right after maven-dependency-plugin:copy-dependencies has copied every AAR (direct and
# transitive) to target/aars/main/*.aar (compile scope) and target/aars/test/*.aar (test-only).
#  0. explodes each AAR (once)
#  1. puts each AAR's classes.jar (+ libs/*.jar) on the class path by unzipping it into
#     target/classes (main AARs) or target/test-classes (test-only AARs, e.g. androidx.test:monitor)
#  2. runs Debian's aapt (v1) over src/main/res + every AAR's res -> the app's R.java and a
#     binary resources.ap_ for Robolectric; then one R.java per AAR package, made from that
#     AAR's R.txt (like AGP), every field pointing at the app's R
#  3. writes com/android/tools/test_config.properties (Robolectric, binary resources)
set -euo pipefail
BASEDIR="$1"                                  # ${project.basedir}
TARGET="$2"                                   # ${project.build.directory}
APP_PACKAGE="$3"                              # the app's package (as in AndroidManifest.xml)
FRAMEWORK_RES="${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}"
AAPT="${AAPT:-aapt}"
HERE="$(cd "$(dirname "${BASH_SOURCE[0]}")" && pwd)"

command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res (see README)" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install android-framework-res" >&2; exit 1; }

AARS="$TARGET/aars"
GEN_JAVA="$TARGET/generated-sources/aapt"
GEN_TEST_RES="$TARGET/generated-test-resources/robolectric"
OUT_RES="$TARGET/android"
mkdir -p "$GEN_JAVA" "$GEN_TEST_RES/com/android/tools" "$OUT_RES" "$TARGET/classes" "$TARGET/test-classes"

# 0. explode the AARs: target/aars/<scope>/<name>.aar -> target/aars/<scope>/<name>/
#    (pom: maven-clean-plugin deletes the *.aar copies at initialize, so only current ones exist)
for d in "$AARS"/*/*/; do d="${d%/}"; [ -f "$d.aar" ] || rm -rf "$d"; done
for a in "$AARS"/*/*.aar; do
  [ -f "$a" ] || continue
  d="${a%.aar}"
  cmp -s "$a" "$d/.source.aar" 2>/dev/null && continue     # unchanged since last explode
  rm -rf "$d"; unzip -q -o "$a" -d "$d"
  cp "$a" "$d/.source.aar"
done

# 1. classes.jar -> class output dirs. When the set of AARs changed, the output dir is emptied
#    first (no stale classes of a removed/older AAR); the compiler plugin then recompiles all.
unpack_classes() {  # $1 = aars/<scope> dir, $2 = class output dir
  local a j stamp=none
  if ls "$1"/*.aar >/dev/null 2>&1; then stamp=$(cd "$1" && cksum ./*.aar | sort | cksum); fi
  if [ "$(cat "$1/.unpacked" 2>/dev/null)" = "$stamp" ] && [ -n "$(ls -A "$2")" ]; then return 0; fi
  if [ -f "$1/.unpacked" ] || [ "$stamp" != none ]; then rm -rf "${2:?}"/*; fi
  for a in "$1"/*.aar; do
    [ -f "$a" ] || continue
    for j in "${a%.aar}"/classes.jar "${a%.aar}"/libs/*.jar; do
      [ -f "$j" ] || continue
      unzip -q -o "$j" -d "$2"             # META-INF/services etc. must come along
    done
  done
  echo "$stamp" > "$1/.unpacked"
}
mkdir -p "$AARS/main" "$AARS/test"
unpack_classes "$AARS/main" "$TARGET/classes"
unpack_classes "$AARS/test" "$TARGET/test-classes"

# 2. aapt
RES_ARGS=(-S "$BASEDIR/src/main/res")         # first -S wins: the app overrides its libraries
declare -A RTXT=()                             # package -> R.txt files of the AARs with that package
FULL_R=()                                      # packages with res but no R.txt: aapt --extra-packages
for a in "$AARS"/main/*.aar; do
  d="${a%.aar}"
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  has_res=false
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then has_res=true; RES_ARGS+=(-S "$d/res"); fi
  [ -n "$pkg" ] && [ "$pkg" != "$APP_PACKAGE" ] || continue
  if [ -s "$d/R.txt" ]; then RTXT[$pkg]="${RTXT[$pkg]:-} $d/R.txt"
  elif $has_res; then FULL_R+=("$pkg"); fi
done
EXTRA=()
if [ ${#FULL_R[@]} -gt 0 ]; then EXTRA=(--extra-packages "$(printf '%s\n' "${FULL_R[@]}" | sort -u | paste -sd: -)"); fi
ASSETS=()
if [ -d "$BASEDIR/src/main/assets" ]; then ASSETS=(-A "$BASEDIR/src/main/assets"); fi

rm -rf "${GEN_JAVA:?}"/* "$OUT_RES/resources.ap_"
echo "+ $AAPT package ... ${#RES_ARGS[@]} -S args (app + $(( ${#RES_ARGS[@]} / 2 - 1 )) AARs)"
"$AAPT" package -f -m --auto-add-overlay \
  -M "$BASEDIR/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK_RES" \
  "${RES_ARGS[@]}" "${ASSETS[@]}" "${EXTRA[@]}" \
  -J "$GEN_JAVA" \
  -F "$OUT_RES/resources.ap_"

APP_R="$GEN_JAVA/${APP_PACKAGE//.//}/R.java"
for pkg in "${!RTXT[@]}"; do
  out="$GEN_JAVA/${pkg//.//}/R.java"
  [ -f "$out" ] && continue                    # already generated in full by --extra-packages
  mkdir -p "$(dirname "$out")"
  # shellcheck disable=SC2086
  awk -v pkg="$pkg" -v app="$APP_PACKAGE" -f "$HERE/lib-r.awk" "$APP_R" ${RTXT[$pkg]} > "$out"
done
missing=$(grep -rh "missing from merged" "$GEN_JAVA" | wc -l || true)
echo "aapt: app R + ${#RTXT[@]} library R classes from R.txt + ${#FULL_R[@]} full; $missing R.txt symbols not in merged resources"

# 3. Robolectric build-system config (binary resources mode reads android_resource_apk)
# (4.18.1's DefaultManifestFactory reads exactly these three keys; assets ride inside the .ap_)
cat > "$GEN_TEST_RES/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASEDIR/src/main/AndroidManifest.xml
android_resource_apk=$OUT_RES/resources.ap_
android_custom_package=$APP_PACKAGE
PROPS
