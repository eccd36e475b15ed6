#!/usr/bin/env bash
# Puts the AARs that Maven copied to target/aar on the classpath (their classes.jar and libs/*.jar
# unpacked into target/classes) and runs Debian's aapt over the app's and the AARs' resources:
# R for the app and for each library package whose code reads its R, and target/resources.ap_
# for Robolectric.
set -euo pipefail
framework=$1
cd "$(dirname "$0")/.."
t=target
rm -rf $t/aar-x $t/generated-sources/r
mkdir -p $t/aar-x $t/classes $t/generated-sources/r
res=() packages=()
for aar in $t/aar/*.aar; do
  x=$t/aar-x/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$x"
  for jar in "$x"/classes.jar "$x"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d $t/classes
  done
  [ -d "$x/res" ] || continue
  res+=(-S "$x/res")
  package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)
  if (unzip -p "$x/classes.jar" 2>/dev/null || true) | grep -aq "${package//.//}/R\\$"; then
    packages+=("$package")
  fi
  # aapt v1 reads neither <id name=".."/> nor format= on android: attrs in a declare-styleable.
  find "$x/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#(<attr name="android:[^"]*")\s+format="[^"]*"#\1#g' \
    -e 's#<attr format="[^"]*"\s+(name="android:[^"]*")#<attr \1#g' {} +
done
# AARs that only the tests use go to target/test-classes.
mkdir -p $t/test-classes
for aar in $t/aar-test/*.aar; do
  [ -f "$t/aar/$(basename "$aar")" ] && continue
  unzip -qo "$aar" classes.jar -d $t/aar-x/test && unzip -qo $t/aar-x/test/classes.jar -d $t/test-classes
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -S src/main/res "${res[@]}" "${assets[@]}" -I "$framework" -J $t/generated-sources/r \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -F $t/resources.ap_
