#!/usr/bin/env bash
# Build step run by Maven (antrun, generate-sources): explodes the AARs that copy-dependencies put in
# <build>/aars, puts their classes on the class path, makes R with Debian's aapt and writes the
# test_config.properties that Robolectric reads. Usage: android-build.sh <project dir> <build dir>
set -e
base=$1; out=$2
for scope in main test; do
  dest=$out/classes; [ $scope = test ] && dest=$out/test-classes
  mkdir -p "$dest"
  for aar in "$out"/aars/$scope/*.aar; do
    [ -f "$aar" ] || continue
    d=$out/aars/exploded/$(basename "$aar" .aar)
    [ -d "$d" ] || { mkdir -p "$d"; unzip -qo "$aar" -d "$d"; }
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -d "$dest" -x 'META-INF/*' &> /dev/null || true
    done
  done
done
res=(); pkgs=evderel.webview
for d in "$out"/aars/exploded/*; do
  case "$(basename "$d")" in *test*|*robolectric*) continue;; esac
  if [ -d "$d/res/values" ]; then
    res+=(-S "$d/res")
    pkgs=$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  fi
done
mkdir -p "$out/generated-sources/r" "$out/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk -S "$base/src/main/res" "${res[@]}" \
  -J "$out/generated-sources/r" -F "$out/resources.ap_" --extra-packages "$pkgs"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.ixdabex.moneygovernor\n' \
  "$base/src/main/AndroidManifest.xml" "$out/resources.ap_" > "$out/test-classes/com/android/tools/test_config.properties"
# The app's Manifest class is checked in (src/main/java), so aapt's copy would be a duplicate.
rm -f "$out/generated-sources/r/com/ixdabex/moneygovernor/Manifest.java"
