#!/usr/bin/env bash
# Build step run by Maven at generate-sources: unzips each AAR (classes into target/classes, res/ kept for
# aapt), then lets Debian's aapt make R for the app and every AAR package, and the resource apk that
# Robolectric loads.
set -euo pipefail
base=$1; target=$2
fw=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r" "$target/aar-x"
res_args=(); pkgs=()
for aar in "$target"/aar/*.aar; do
  name=$(basename "$aar" .aar); dir="$target/aar-x/$name"
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d "$target/classes"; fi
    touch "$dir/.done"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
# aapt wants the app's own folder first; the AARs follow as overlays.
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -I "$fw" \
  -S "$base/src/main/res" "${res_args[@]}" -J "$target/generated-sources/r" \
  -F "$target/resources.ap_" --extra-packages "$extra"
printf 'android_resource_apk=%s\nandroid_custom_package=com.alralin.shop\n' "$target/resources.ap_" \
  > "$target/test-classes/com/android/tools/test_config.properties"
