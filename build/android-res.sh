#!/usr/bin/env bash
# Android build step that Maven lacks: unpacks the aars that maven-dependency-plugin copied to target/aar,
# puts their classes on the class path (target/classes), runs one aapt v1 over the app's and the aars' res/
# (R.java for every package, the resource apk) and writes Robolectric's test_config.properties.
set -euo pipefail
framework=$1
top=$(pwd)
t=$top/target
rm -rf "$t/aar/x" "$t/generated-sources/r" "$t/assets"
mkdir -p "$t/aar/x" "$t/classes" "$t/generated-sources/r" "$t/assets" "$t/test-classes/com/android/tools"
packages=()
for f in "$t"/aar/*.aar; do
  n=$(basename "$f" .aar)
  mkdir -p "$t/aar/x/$n"
  (cd "$t/aar/x/$n" && unzip -qo "$f")
  [ -f "$t/aar/x/$n/classes.jar" ] && (cd "$t/classes" && unzip -qqo "$t/aar/x/$n/classes.jar")
  [ -d "$t/aar/x/$n/assets" ] && cp -r "$t/aar/x/$n/assets/." "$t/assets/"
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$t/aar/x/$n/AndroidManifest.xml" | head -1)")
done
cp -r src/main/assets/. "$t/assets/" 2>/dev/null || true
# aapt v1: the left-most -S wins a clash, so each library stands before those it depends on
order="utilcodex dkplayer-ui dkplayer-java flycoTabLayout banner refresh-footer-classics refresh-header-classics
  refresh-layout-kernel glide viewpager2 appcompat appcompat-resources fragment recyclerview core
  annotation-experimental espresso-idling-resource monitor"
res=(-S src/main/res)
for n in $order; do
  [ -d "$t/aar/x/$n/res" ] && res+=(-S "$t/aar/x/$n/res")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" "${res[@]}" \
  -A "$t/assets" -J "$t/generated-sources/r" --extra-packages "$extra" -F "$t/resources.ap_"
# Manifest.java is the project's own
rm -f "$t/generated-sources/r/com/quaritix/goban/Manifest.java"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_merged_assets=$t/assets
android_resource_apk=$t/resources.ap_
android_custom_package=com.quaritix.goban
PROPS
