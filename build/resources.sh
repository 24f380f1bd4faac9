#!/bin/bash
# Unpacks the AARs that Maven copied to target/aar-files: their classes go into target/classes,
# so they are on every class path. Then links the app's resources (src/main/res) with those of the unpacked AARs (target/aar/*/res)
# through Debian's aapt: writes R.java for the app and for each library package that has
# resources, the resource package Robolectric loads, and the test_config.properties naming it.
set -euo pipefail
base=$1
target=$base/target
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/aar" "$target/classes"
for f in "$target"/aar-files/*.aar; do
    d=$target/aar/$(basename "$f" .aar)
    [ -d "$d" ] && continue
    mkdir -p "$d"
    (cd "$d" && unzip -qo "$f" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' 'R.txt' 2>/dev/null || true)
    # this aapt reads an id only in its older form, <item type="id">, and no format on a
    # framework attribute in a declare-styleable; a unitless dimen only as a float item
    [ -d "$d/res" ] && find "$d/res" -name '*.xml' -path '*/values*' -exec sed -i -E \
        -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<dimen name="([^"]+)">([0-9.]+)</dimen>#<item type="dimen" format="float" name="\1">\2</item>#g' \
        -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
    # nor an id that a layout names before the layout that declares it
    [ -d "$d/res" ] && find "$d/res" -name '*.xml' -path '*/layout*' -exec sed -i -E 's#="@id/#="@+id/#g' {} +
    # nor a dimen given in percent; and the framework it links against has no API 31 resources
    [ -d "$d/res" ] && find "$d/res" -name '*.xml' -path '*/values*' -exec sed -i -E \
        's#<dimen name="([^"]+)">([0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
    [ -d "$d/res" ] && find "$d/res" -maxdepth 1 -type d -regex '.*-v3[0-9].*' -exec rm -rf {} +
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
        # the Maps SDK's map view, map, camera update and ui settings are replaced by stand-ins in stubs/sdk
        [ -f "$j" ] && unzip -qo "$j" -x 'META-INF/*' 'com/google/android/gms/maps/MapView*' \
            'com/google/android/gms/maps/GoogleMap*' 'com/google/android/gms/maps/CameraUpdate*.class' 'com/google/android/gms/maps/UiSettings.class' \
            'com/google/android/gms/maps/model/Polygon.class' \
            'com/google/android/gms/maps/model/Marker.class' 'com/google/android/gms/maps/model/BitmapDescriptorFactory.class' \
            -d "$target/classes" 2>/dev/null || true
        # Kotlin finds a library's top-level functions (core-ktx's extensions) through its module file
        [ -f "$j" ] && unzip -qo "$j" 'META-INF/*.kotlin_module' -d "$target/classes" 2>/dev/null || true
    done
done
res_args=(-S "$base/src/main/res")
[ -d "$base/src/main/assets" ] && res_args+=(-A "$base/src/main/assets")
pkgs=()
for d in "$target"/aar/*/; do
    [ -d "$d/res" ] || continue
    [ -s "$d/R.txt" ] || continue
    res_args+=(-S "$d/res")
    pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
mkdir -p "$target/generated-sources/r" "$target/classes/com/android/tools"
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" -I "$framework" \
    -J "$target/generated-sources/r" --extra-packages "$extra" -F "$target/resources.ap_"
cat > "$target/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.ixratia.groundio
PROPS
