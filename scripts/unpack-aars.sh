#!/usr/bin/env bash
# Unpacks each AAR into target/aar/<name> (its res/ and manifest for aapt) and joins the classes of all of
# them into target/classes, the android-libs jar.
set -euo pipefail
target=$1
mkdir -p "$target/classes"
for aar in "$target"/aar-files/*.aar; do
    dir="$target/aar/$(basename "$aar" .aar)"
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then
        unzip -q -o "$dir/classes.jar" -d "$target/classes"
    fi
done
rm -rf "$target/classes/META-INF"
