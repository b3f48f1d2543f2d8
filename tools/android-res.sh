#!/usr/bin/env bash
# Puts the AARs that Maven copied under $1/aar/{main,test} to use: each classes.jar (and libs/*.jar)
# is unpacked into the class output directory, every res/ is compiled by Debian's aapt2 and linked
# with the app's own res/ into $1/res/resources.ap_ for Robolectric, and R.java is written for each
# library package. The app's own R classes are the committed src/main/java/**/R.java.
set -euo pipefail
target=$1
root=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
x="$target/aar-x"; res="$target/res"; gen="$target/generated-sources/r"
rm -rf "$x" "$res" "$gen"
mkdir -p "$x" "$res/flat" "$gen" "$target/classes" "$target/test-classes"

overlays=(); packages=()
for scope in main test; do
  out="$target/classes"; [ "$scope" = test ] && out="$target/test-classes"
  for aar in "$target/aar/$scope"/*.aar; do
    name=$(basename "$aar" .aar); dir="$x/$name"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$out"
    done
    if [ "$scope" = main ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      aapt2 compile --dir "$dir/res" -o "$res/flat/$name.zip"
      overlays+=(-R "$res/flat/$name.zip")
    fi
    if [ "$scope" = main ] && [ -s "$dir/R.txt" ]; then
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1)")
    fi
  done
done

# framework-res.apk is API 29 and lacks android:attr/lStar (API 31), which androidx.core uses:
# a second include apk for package "android" defines it under its android-all 15 id.
lstar="$res/lstar"; mkdir -p "$lstar/res/values"
echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$lstar/AndroidManifest.xml"
cat > "$lstar/res/values/values.xml" <<'XML'
<resources>
  <attr name="lStar" format="float"/>
  <public type="attr" name="lStar" id="0x01010647"/>
</resources>
XML
aapt package -f -x -M "$lstar/AndroidManifest.xml" -S "$lstar/res" -F "$res/lstar.apk" >/dev/null

aapt2 compile --dir "$root/src/main/res" -o "$res/flat/app.zip"
extra=$(IFS=:; echo "${packages[*]}")
aapt2 link -o "$res/resources.ap_" -I "$framework" -I "$res/lstar.apk" \
  --manifest "$root/src/main/AndroidManifest.xml" --warn-manifest-validation --auto-add-overlay "${overlays[@]}" -R "$res/flat/app.zip" \
  --java "$gen" --extra-packages "$extra" --non-final-ids
rm -f "$gen/com/renrivan/vpn/R.java"
cp "$root/src/main/AndroidManifest.xml" "$res/AndroidManifest.xml"
