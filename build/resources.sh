#!/usr/bin/env bash
# Android resource step for the Maven build: unpacks the AARs that Maven copied into target/aar,
# links the app's and the libraries' resources with Debian's aapt (R classes and target/resources.ap_),
# puts the AARs' classes on the class path and writes Robolectric's test config.
set -euo pipefail
fw=${1:-/usr/share/android-framework-res/framework-res.apk}
t=target
mkdir -p "$t/aar/x" "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"

unpack() { # aar -> dir
  local d="$t/aar/x/$(basename "$1" .aar)"
  [ -d "$d" ] || { mkdir -p "$d" && unzip -qo "$1" -d "$d"; }
  echo "$d"
}

res=() pkgs=()
# material and appcompat first: their resources win over the ones they depend on
for aar in $(ls "$t"/aar/main/*.aar | awk '{p=/material-/?0:/appcompat-[0-9]/?1:2; print p" "$0}' | sort | cut -d' ' -f2); do
  d=$(unpack "$aar")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
  for j in "$d/classes.jar" "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$t/classes" -x 'META-INF/*'; done
  # kotlinc finds top-level functions (viewModelScope, lifecycleScope, ...) through the .kotlin_module files
  [ -f "$d/classes.jar" ] && { unzip -qo "$d/classes.jar" 'META-INF/*.kotlin_module' -d "$t/classes" 2>/dev/null || true; }
done
for aar in "$t"/aar/test/*.aar; do
  [ -f "$t/aar/main/$(basename "$aar")" ] && continue
  d=$(unpack "$aar")
  for j in "$d/classes.jar" "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$t/test-classes" -x 'META-INF/*'; done
done

assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-crunch -M src/main/AndroidManifest.xml -I "$fw" \
  -S src/main/res "${res[@]}" "${assets[@]}" ${extra:+--extra-packages "$extra"} \
  -J "$t/generated-sources/r" -F "$t/resources.ap_"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.baffle.gtsdeclare
PROPS
