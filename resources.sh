#!/usr/bin/env bash
# Called by pom.xml (generate-sources): unpacks the AARs that maven-dependency-plugin copied to
# target/aar, puts their classes in target/classes, builds the resources apk with Debian's aapt v1
# (R classes of the libraries in target/generated-sources/aapt) and tells Robolectric where it is.
set -euo pipefail
cd "$(dirname "$0")"
t=target
rm -rf $t/aar-x $t/generated-sources/aapt
mkdir -p $t/aar-x $t/classes $t/generated-sources/aapt $t/test-classes/com/android/tools
res=()
pkgs=()
for aar in $t/aar/*.aar; do
    d=$t/aar-x/$(basename "$aar" .aar)
    unzip -q -o "$aar" -d "$d"
    if [ -f "$d/classes.jar" ]; then unzip -q -o "$d/classes.jar" -d $t/classes -x 'META-INF/*'; fi
    if [ -d "$d/res" ]; then
        # two forms aapt v1 can't read
        find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
            -e 's/<id name=/<item type="id" name=/g' \
            -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
        res+=(-S "$d/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" -A src/main/assets \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J $t/generated-sources/aapt -F $t/resources.ap_
# the app's own R is src/main/java's R.java, whose ids res/values/public.xml pins
rm -rf $t/generated-sources/aapt/draw
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' "$PWD/$t/resources.ap_" \
    "$PWD/src/main/AndroidManifest.xml" > $t/test-classes/com/android/tools/test_config.properties
