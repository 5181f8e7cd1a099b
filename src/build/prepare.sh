#!/usr/bin/env bash
# Build step run by Maven in generate-sources: puts the AAR libraries' classes on the class path, links the app's
# resources with theirs through Debian's aapt2 (R.java + target/resources.ap_), and builds the JNI stand-in library.
set -euo pipefail
cd "$(dirname "$0")/../.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes $T/generated-sources/r $T/native

# The JNI stand-in for the app's native library (see stubs/native/ndkexample.c).
lib=$T/native/libndkexample.so
if [ ! -f $lib ] || [ stubs/native/ndkexample.c -nt $lib ]; then
  jh=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
  gcc -shared -fPIC -I"$jh/include" -I"$jh/include/linux" -o $lib stubs/native/ndkexample.c
fi

stamp=$T/resources.ap_
if [ -f $stamp ] && [ -z "$(find src/main/res src/main/AndroidManifest.xml $T/aar src/build -newer $stamp -print -quit)" ]; then
  exit 0
fi

rm -rf $T/aar-x $T/flat && mkdir -p $T/aar-x $T/flat
packages=()
flats=()
for aar in $T/aar/test/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar-x/$name
  unzip -q -o "$aar" -d "$dir"
  # main AARs go on the main class path, test-only ones (androidx.test:monitor, ...) on the test class path
  if [ -f $T/aar/main/$name.aar ]; then out=$T/classes; else out=$T/test-classes; fi
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -q -o "$jar" -d $out; fi
  done
  [ -f $T/aar/main/$name.aar ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    { grep -rl 'name="android:lStar"' "$dir/res" || true; } | xargs -r sed -i '/name="android:lStar"/d'
    aapt2 compile --dir "$dir/res" -o $T/flat/$name.zip
    flats+=(-R $T/flat/$name.zip)
    packages+=("$pkg")
  fi
done
aapt2 compile --dir src/main/res -o $T/flat/app.zip
extra=$(IFS=:; echo "${packages[*]}")
rm -rf $T/generated-sources/r/*
aapt2 link -o $stamp.tmp -I $FRAMEWORK --manifest src/main/AndroidManifest.xml \
  --java $T/generated-sources/r --extra-packages "$extra" --auto-add-overlay "${flats[@]}" -R $T/flat/app.zip
mv $stamp.tmp $stamp
