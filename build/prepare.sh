#!/usr/bin/env bash
# Build step run by pom.xml (maven-antrun-plugin) before compiling:
#  1. copies src/main/java to target/main-src, leaving out the paths not built yet (pom.xml, notBuiltYet);
#  2. puts the classes of every unpacked AAR on the class path (target/classes);
#  3. makes R (app and AAR packages) and the resources APK with Debian's aapt;
#  4. writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
NOT_BUILT="${1:-}"

rm -rf "$T/main-src"; mkdir -p "$T/main-src"
excludes=()
for p in $NOT_BUILT; do excludes+=(--exclude="./$p"); done
(cd src/main/java && tar cf - "${excludes[@]}" .) | (cd "$T/main-src" && tar xf -)

mkdir -p "$T/classes" "$T/aar-res" "$T/generated-sources/r"
# an AAR is unpacked, and its classes put in target/classes, once: when its folder is new
new=()
for f in "$T"/aar-files/*.aar; do
  n=$(basename "$f" .aar)
  if [ ! -d "$T/aars/$n" ]; then mkdir -p "$T/aars/$n"; unzip -qo "$f" -d "$T/aars/$n"; new+=("$n"); fi
done
pkgs=()
res=()
for d in "$T"/aars/*/; do
  name=$(basename "$d")
  if [[ " ${new[*]-} " == *" $name "* ]]; then
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$T/classes" -x 'META-INF/MANIFEST.MF' 'module-info.class' 'META-INF/versions/*'
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$T/classes" -x 'META-INF/MANIFEST.MF' 'module-info.class' 'META-INF/versions/*'; done
    # classes built against the old support library get their androidx names (Jetifier's work)
  fi
  if [ -d "$d/res" ] && [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    out="$T/aar-res/$name"
    if [ ! -d "$out" ]; then
      cp -r "$d/res" "$out"
      # framework-res.apk is Android 10's: drop what is only for newer versions
      find "$out" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\)\(-.*\)?' -exec rm -rf {} +
      # Fix-ups for Android 10's aapt (HOWTO, Build facts), and <macro> values put in place of their uses
      python3 - "$out" <<'PY'
import os, re, sys
files = [os.path.join(d, f) for d, _, fs in os.walk(sys.argv[1]) for f in fs if f.endswith('.xml')]
macros = {}
for f in files:
    macros.update(re.findall(r'<macro name="([^"]*)">([^<]*)</macro>', open(f).read()))
for f in files:
    t = open(f).read()
    t = re.sub(r'\s*<macro name="[^"]*">[^<]*</macro>', '', t)
    t = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], t)
    t = re.sub(r'<id name="([^"]*)"\s*/>', r'<item type="id" name="\1"/>', t)
    t = re.sub(r'<attr format="[^"]*" name="(android:[^"]*)"\s*/>', r'<attr name="\1"/>', t)
    t = re.sub(r'\s*<attr name="android:lStar"[^>]*/>', '', t)
    t = re.sub(r'\s*<item name="android:lStar">[^<]*</item>', '', t)
    t = re.sub(r'\s+android:lStar="[^"]*"', '', t)
    t = re.sub(r'<dimen name="([^"]*)">([^<]*%)</dimen>', r'<item name="\1" type="dimen">\2</item>', t)
    t = t.replace('"@id/', '"@+id/')  # ids used before the view that declares them
    open(f, 'w').write(t)
PY
    fi
    res+=(-S "$out")
  fi
done

extra=$(IFS=:; echo "${pkgs[*]}")
# R of the source packages that import their own module R (one resource set): chat module, IM SDK, app test package
extra="$extra:com.workim.test:com.tencent.qcloud.tuikit.tuichat:com.im.imsdk:com.yz.fastimage:com.android.steadywork.email"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  --extra-packages "$extra" \
  -I /usr/share/android-framework-res/framework-res.apk \
  $( [ -d src/main/assets ] && echo -A src/main/assets ) \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
# android:lStar was dropped from the resources (Android 10's aapt lacks it); the AAR classes still read
# R.styleable.ColorStateListItem_android_lStar: give it the index of the app-namespace lStar, the same attribute.
find "$T/generated-sources/r" -name R.java -exec grep -l 'int ColorStateListItem_lStar' {} + | while read -r r; do
  grep -q 'ColorStateListItem_android_lStar' "$r" ||
    sed -i 's/^\( *\)public static final int ColorStateListItem_lStar = \([0-9]*\);/&\n\1public static final int ColorStateListItem_android_lStar = \2;/' "$r"
done

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.android.steadywork
PROPS
