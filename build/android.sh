#!/bin/bash
# Run by the Maven build (generate-sources): unpacks the AARs that maven-dependency-plugin copied,
# puts their classes into target/classes, generates R with Debian's aapt and writes the resource
# apk and test_config.properties that Robolectric reads.
set -euo pipefail
base="$1"
target="$base/target"
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf "$target/aar" "$target/generated-sources/r"
mkdir -p "$target/aar" "$target/classes" "$target/generated-sources/r"
res_args=(-S "$base/src/main/res")
packages=()
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aar/$name"
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] || continue
    unzip -q -o "$jar" -d "$target/classes"
  done
  case "$name" in
    # aapt v1 rejects the <id name=.../> form of these three; their R classes come otherwise
    lifecycle-runtime-*|lifecycle-viewmodel-2*|savedstate-*) skip_res=1 ;;
    *) skip_res=0 ;;
  esac
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  if [ -d "$dir/res" ] && [ "$skip_res" = 0 ]; then
    res_args+=(-S "$dir/res")
  fi
  case "$pkg" in
    androidx.lifecycle.runtime|androidx.lifecycle.viewmodel.savedstate|"") ;;
    *) if [ -d "$dir/res" ] || [ "$pkg" = androidx.savedstate ] || [ "$pkg" = androidx.lifecycle.viewmodel ]; then packages+=("$pkg"); fi ;;
  esac
done
# the served SlidingTabLayout is replaced by the one in stubs/
rm -f "$target"/classes/com/flyco/tablayout/SlidingTabLayout*.class
rm -rf "$target/classes/META-INF"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" \
  --extra-packages "$extra" \
  -I "$framework" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
mkdir -p "$target/classes/com/android/tools"
cat > "$target/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.dratavik.mcbcashier
PROPS
