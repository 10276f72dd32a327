#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars: their classes go to target/classes (the class
# path of compile and test), and Debian's aapt makes R for the app and every AAR's package, and the
# resource table that Robolectric loads (target/app.ap_).
set -euo pipefail
cd "$(dirname "$0")/.."
rm -rf target/aar target/gen
mkdir -p target/aar target/gen target/classes
res=()
pkgs=()
for aar in target/aars/*.aar; do
    dir=target/aar/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d target/classes; fi
    if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J target/gen -F target/app.ap_ \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
