#!/usr/bin/env bash
# Build step (Maven's generate-sources): unpacks the AARs that Maven copied, puts their classes on the
# class path, and makes R and the resource package with Debian's aapt for Robolectric.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
for aar in $t/aars/*/*.aar $t/test-aars/*/*.aar; do
    (cd "$(dirname "$aar")" && unzip -qo "$(basename "$aar")")
done
unpack() { # jars of the AARs in $1 into class folder $2
    mkdir -p "$2"
    for j in "$1"/*/classes.jar "$1"/*/libs/*.jar; do
        if [ -f "$j" ]; then unzip -qo "$j" -d "$2"; fi
    done
}
unpack $t/aars $t/classes
unpack $t/test-aars $t/test-classes
res=()
for d in $t/aars/*/res; do res+=(-S "$d"); done
packages=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $t/aars/*/AndroidManifest.xml | sort -u | paste -sd:)
mkdir -p $t/generated-sources/r $t/assets
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
    -J $t/generated-sources/r --extra-packages "$packages" -F $t/resources.ap_
# Manifest.java is committed source: the build keeps that one copy.
rm -f $t/generated-sources/r/com/seldafen/info/pkpaochemi/Manifest.java
mkdir -p $t/test-classes/com/android/tools
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/$t/assets
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.seldafen.info.pkpaochemi
PROPS
