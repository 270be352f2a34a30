#!/usr/bin/env bash
# Run by Maven in generate-sources: puts the AARs' classes on the class paths, links the app's and
# the AARs' resources with Debian's aapt, and tells Robolectric where the result is.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
rm -rf "$T/aar" "$T/gen"
mkdir -p "$T/aar" "$T/gen" "$T/classes" "$T/test-classes/com/android/tools" "$T/aar-ids/values"

# each AAR's classes (and bundled jars) into the class folder its scope uses
unpack() { # aar-folder class-folder
  for a in "$1"/*.aar; do
    n=$(basename "$a" .aar)
    mkdir -p "$T/aar/$n"
    unzip -qo "$a" -d "$T/aar/$n"
    for j in "$T/aar/$n"/classes.jar "$T/aar/$n"/libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -d "$2" -x 'META-INF/*' 2>/dev/null || true
    done
  done
  return 0
}
unpack "$T/aars" "$T/classes"
unpack "$T/test-aars" "$T/test-classes"
rm -rf "$T/aar/"{monitor,espresso}-*

# what aapt1 rejects in the AARs' values, rewritten in the unzipped copies
find "$T/aar" -path '*/res/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
  -e 's#(<attr name="android:[A-Za-z]+") format="[^"]*"#\1#g' \
  -e 's#<attr format="[^"]*" (name="android:[A-Za-z]+")#<attr \1#g' \
  -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g'
# aapt1 allows no forward @id reference: declare every id the AARs' layouts make
{
  echo '<resources>'
  grep -rhoE '@\+id/[A-Za-z0-9_]+' "$T"/aar/*/res 2>/dev/null | sort -u | sed -E 's#@\+id/(.*)#<item type="id" name="\1"/>#'
  echo '</resources>'
} > "$T/aar-ids/values/ids.xml"

args=(-S src/main/res)
pkgs=()
for d in "$T"/aar/*; do
  [ -d "$d/res" ] && args+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -nE 's/.*package="([^"]+)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
args+=(-S "$T/aar-ids")

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk "${args[@]}" \
  -J "$T/gen" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F "$T/resources.ap_"
# the app's own R.java in src/main is the one compiled
rm -f "$T/gen/com/almelio/pro/R.java"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.almelio.pro
EOF
