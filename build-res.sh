#!/usr/bin/env bash
# Opens the AARs that Maven copied to target/, makes R with aapt from their res and ours,
# and points Robolectric at the resources and the manifest.
set -e
cd target
for a in aar/*.aar; do
    unzip -qo "$a" -d "${a%.aar}"
    unzip -qo "${a%.aar}/classes.jar" -d classes
done
# test-aar/ holds the main AARs too: only the test ones go to test-classes
for a in test-aar/*.aar; do
    [ -e "aar/${a#*/}" ] || { unzip -qo "$a" classes.jar -d "${a%.aar}"; unzip -qo "${a%.aar}/classes.jar" -d test-classes; }
done
res=() packages=com.mirror.cast.core
for d in aar/*/; do
    if [ -d "$d/res" ]; then
        res+=(-S "$d/res")
        packages+=:$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    fi
done
mkdir -p r test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J r -F resources.ap_ --extra-packages "$packages"
cat > test-classes/com/android/tools/test_config.properties <<END
android_resource_apk=$PWD/resources.ap_
android_merged_manifest=$(dirname "$PWD")/src/main/AndroidManifest.xml
android_custom_package=screenmirroring.casttotv.tvcast.chromecast
END
