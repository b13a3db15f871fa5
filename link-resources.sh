#!/usr/bin/env bash
# Does the part of Android's build that Maven lacks, before compiling: unpacks the classes of each
# AAR that copy-dependencies put in target/aar (the app's into target/classes, the tests' into
# target/aar/test-classes), and links the app's and the AARs' resources with Debian's aapt into
# target/app.ap_, writing R for the app and for every library that has resources.
set -eu
cd "$(dirname "$0")/target"
rm -rf aar/x && mkdir -p aar/x classes aar/test-classes generated-sources/r
res=() packages=()
for aar in aar/main/*.aar aar/test/*.aar; do
  dir=aar/x/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$dir"
  case $aar in aar/main/*) out=classes ;; *) out=aar/test-classes ;; esac
  [ ! -f "$dir/classes.jar" ] || unzip -qo "$dir/classes.jar" -d "$out"
  [ $out = classes ] || continue
  [ -z "$(ls -A "$dir/res" 2>/dev/null)" ] || res+=(-S "$dir/res")
  [ ! -s "$dir/R.txt" ] || packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -F app.ap_
