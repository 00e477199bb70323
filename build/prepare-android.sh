#!/usr/bin/env bash
# Build step (Maven phase generate-sources): unpacks the AAR dependencies that Maven copied into target/aar
# (their classes into target/classes), then has Debian's aapt compile the app's resources with theirs into
# target/app.ap_ and generate the R classes of every package the code uses, and writes Robolectric's
# test_config.properties pointing at them.
# Usage: prepare-android.sh <target dir> <colon-separated R packages>
set -euo pipefail
target=$(cd "$1" && pwd)
packages=$2
base=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
[ -f "$framework" ] || { echo "missing $framework: apt-get install aapt android-framework-res" >&2; exit 1; }

mkdir -p "$target/aar-x" "$target/classes" "$target/test-classes/com/android/tools"
res_args=()
unpack_classes() {  # an AAR's jars into target/classes (unzip's 11: an empty jar)
  local jar
  for jar in "$1"/classes.jar "$1"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$target/classes" || [ $? -eq 11 ]; fi
  done
}
for aar in "$target"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aar-x/$name"
  if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    unpack_classes "$dir"
    touch "$dir/.done"
  elif [ ! -f "$target/classes/.aar-$name" ]; then
    unpack_classes "$dir"
  fi
  touch "$target/classes/.aar-$name"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages="$packages:$pkg"
done

rm -rf "$target/generated-sources/r"
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
  -I "$framework" -J "$target/generated-sources/r" \
  --extra-packages "$packages" -F "$target/app.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/app.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.xiaomi.youpin.tuishou
PROPS
