#!/bin/sh
# The Android step of the Maven build (generate-sources): packages src/main/res together with every AAR's
# res/ through Debian's aapt, generates R for the app and for each AAR package, puts the AARs' classes in
# target/classes and writes the test config through which Robolectric reads the resource package.
set -e
cd "$(dirname "$0")/.."
T=${1:-$PWD/target}
mkdir -p "$T/classes/com/android/tools" "$T/generated-sources/r" "$T/assets"
res="-S src/main/res"
packages=""
for aar in "$T"/aars/*.aar; do
    dir=${aar%.aar}
    if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
        rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
        (cd "$T/classes" && unzip -qo "$dir/classes.jar")
        # aapt 1 reads ids declared as <item type="id">, not the later <id> tag
        find "$dir" -path '*/res/values*' -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/' {} +
    fi
    [ -d "$dir/res" ] && res="$res -S $dir/res"
    [ -s "$dir/R.txt" ] && packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml $res \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$T/generated-sources/r" -F "$T/resources.ap_" --extra-packages "${packages#:}"
cat > "$T/classes/com/android/tools/test_config.properties" <<END
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$T/assets
android_custom_package=com.xt.memo.satisfactory
END
