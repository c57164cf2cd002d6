#!/usr/bin/env bash
# Makes R for the app and for every unpacked library with resources (Debian's aapt), and the resource
# package with the test_config.properties through which Robolectric reads the app's resources.
set -euo pipefail
aars=$1 target=$2
cd "$(dirname "$0")/.."
res=() packages=()
for lib in "$aars"/*/; do
    if [ -d "$lib/res" ]; then
        res+=(-S "$lib/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$lib/AndroidManifest.xml" | head -n 1)")
    fi
done
mkdir -p "$target/generated-sources/r" "$target/generated-test-resources/aapt/com/android/tools"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -J "$target/generated-sources/r" -M src/main/AndroidManifest.xml \
    -S src/main/res "${res[@]}" -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$extra" -F "$target/shop.ap_"
cat > "$target/generated-test-resources/aapt/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$(realpath "$target/shop.ap_")
android_merged_manifest=$(realpath src/main/AndroidManifest.xml)
android_custom_package=com.dalbetro.shop
PROPS
