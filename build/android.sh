#!/usr/bin/env bash
# Android build steps that Maven has no plugin for here: fetches the libraries' AARs and unpacks
# them onto the class path (target/classes), compiles the app's and the libraries' resources with
# Debian's aapt into target/resources.ap_ (read by Robolectric) with their R classes, and builds the
# native stand-in.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/classes $T/generated-sources/r $T/native
# The AARs of build/aars.txt, fetched without their dependencies: their POMs name AARs as jars.
if [ ! -d $T/aar ]; then
  {
    echo '<project><modelVersion>4.0.0</modelVersion><groupId>aars</groupId><artifactId>aars</artifactId>'
    echo '<version>1</version><build><plugins><plugin><artifactId>maven-dependency-plugin</artifactId>'
    echo '<version>3.6.1</version><configuration><outputDirectory>aar</outputDirectory><artifactItems>'
    sed -E 's#(.*):(.*):(.*)#<artifactItem><groupId>\1</groupId><artifactId>\2</artifactId><version>\3</version><type>aar</type></artifactItem>#' build/aars.txt
    echo '</artifactItems></configuration></plugin></plugins></build></project>'
  } > $T/aars.xml
  mvn -q -B -f $T/aars.xml dependency:copy
fi
res=(-S src/main/res)
pkgs=()
for aar in $T/aar/*.aar; do
  d=${aar%.aar}
  if [ ! -d "$d" ]; then
    unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qo "$jar" -d $T/classes; fi
    done
    if [ -d "$d/res" ]; then
      # aapt v1 reads neither <id name=".."/> nor format on android: attributes, and wants @+id in
      # the libraries' layouts.
      find "$d/res" -name '*.xml' -path '*values*' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*" (name="android:)#<attr \1#g' {} +
      find "$d/res" -name '*.xml' -path '*layout*' -exec sed -i 's#="@id/#="@+id/#g' {} +
    fi
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
if ! out=$(aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" --extra-packages "$extra" \
    -J $T/generated-sources/r -F $T/resources.ap_ 2>&1); then
  echo "$out" >&2
  exit 1
fi
gcc -shared -fPIC -o $T/native/libNativeImageProcessor.so stubs/native/NativeImageProcessor.c
