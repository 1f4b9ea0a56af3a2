#!/usr/bin/env bash
# Build step called by Maven (generate-sources): unpacks the AAR dependencies' classes onto the class path,
# makes R with Debian's aapt from src/main/res and the AARs' res, and writes Robolectric's test_config.properties.
set -euo pipefail
t=$1; root=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r" "$t/tmp" "$t/aar/x"
res=(); pkgs=()
for aar in $(find "$t/aar/main" -name '*.aar' | sort); do
  d="$t/aar/x/$(echo "${aar#$t/aar/main/}" | tr / _)"
  [ -d "$d" ] || unzip -qo "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && { unzip -qo "$j" -d "$t/classes" -x 'META-INF/*' || [ $? = 11 ]; }; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res"); pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
for aar in $(find "$t/aar/test" -name '*.aar' | sort); do
  [ -f "$t/aar/main/${aar#$t/aar/test/}" ] && continue
  d="$t/aar/x/$(echo "${aar#$t/aar/test/}" | tr / _)"
  [ -d "$d" ] || unzip -qo "$aar" -d "$d"
  for j in "$d"/classes.jar; do [ -f "$j" ] && { unzip -qo "$j" -d "$t/test-classes" -x 'META-INF/*' || [ $? = 11 ]; }; done
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${res[@]}" \
  -A "$root/src/main/assets" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$t/generated-sources/r" --extra-packages "$extra" -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=com.cyratec.study.yunbaby
PROPS
