#!/usr/bin/env bash
# Build step (generate-sources): puts every AAR's classes on the class paths and makes R and the resource
# package with Debian's aapt (aapt 1), which Robolectric loads as the app's apk.
#   target/aar-jetified/*.aar -> target/aar/<group.artifact>/ (unzipped; res patched for aapt 1)
#   classes.jar and libs/*.jar -> target/classes (androidx.test.* -> target/test-classes)
#   aapt -> target/generated-sources/r/**/R.java and target/resources.ap_
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/aar $T/classes $T/test-classes $T/generated-sources/r

for f in $T/aar-jetified/*.aar; do
  name=$(basename "$f" .aar)
  dir=$T/aar/$name
  [ -d "$dir" ] && [ "$dir" -nt "$f" ] && continue
  rm -rf "$dir"; mkdir -p "$dir"
  unzip -q -o "$f" -d "$dir"
  case "$name" in androidx.test*) out=$T/test-classes ;; *) out=$T/classes ;; esac
  for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qq -o "$j" -d "$out" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]; fi
  done
  if [ -d "$dir/res" ]; then
    # aapt 1 reads no aapt2-era forms: <id name=x/>, framework attrs re-declared with a format, forward @id refs.
    find "$dir/res" -path '*/values*' -name '*.xml' -exec perl -0pi -e \
      's/<id name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g; s/(<attr name="android:[^"]+")\s+format="[^"]*"/$1/g; s/<attr format="[^"]*"\s+(name="android:[^"]+")/<attr $1/g' {} +
    find "$dir/res" \( -path '*/layout*' -o -path '*/menu*' -o -path '*/xml*' \) -name '*.xml' \
      -exec perl -pi -e 's/"\@id\//"\@+id\//g' {} +
  fi
  touch "$dir"
done

S_ARGS=(); PKGS=()
for dir in $(ls -d $T/aar/*/ | sort); do
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then S_ARGS+=(-S "$dir/res"); fi
  if [ -s "$dir/R.txt" ]; then
    PKGS+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
EXTRA=$(IFS=:; echo "${PKGS[*]}")

rm -rf $T/generated-sources/r/*
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${S_ARGS[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r --extra-packages "$EXTRA" -F $T/resources.ap_
# aapt's javadoc makes the R files ~50 MB; strip it.
find $T/generated-sources/r -name R.java -exec perl -0pi -e 's!/\*\*.*?\*/!!gs' {} +
