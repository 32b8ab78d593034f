#!/bin/bash
# Takes classes.jar, res/ and the manifest out of each AAR (target/aar/<artifactId>), puts the AAR classes
# into target/classes, and makes the R classes (target/generated-sources/r) and the resource apk that Robolectric loads,
# with Debian's aapt over src/main/res and the res/ of each unpacked AAR, with the assets of src/main/assets.
set -e
cd "$(dirname "$0")/.."
target="$1"
gen="$target/generated-sources/r"
rm -rf "$gen"; mkdir -p "$gen" "$target/classes"
fresh=0; [ -d "$target/classes/androidx" ] || fresh=1
for f in "$target"/aar-files/*.aar; do
  d="$target/aar/$(basename "$f" .aar)"
  # again when the AAR is newer than its unpacked copy (a changed version)
  if [ "$fresh" = 1 ] || [ ! -f "$d/.unpacked" ] || [ "$f" -nt "$d/.unpacked" ]; then
    rm -rf "$d"; mkdir -p "$d"
    unzip -q -o "$f" classes.jar 'res/*' AndroidManifest.xml -d "$d" 2>/dev/null || true
    # aapt 10 takes no id before its @+id
    find "$d/res" -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} + 2>/dev/null || true
    # aapt 10 reads <item type="id"> only
    # and no attribute twice in one declare-styleable, nor a format given to a platform attribute,
    # nor android:lStar (API 31; core's ColorStateListItem reads it through R, given below)
    if [ -f "$d/res/values/values.xml" ]; then
      sed -i '/<attr name="android:lStar"\/>/d' "$d/res/values/values.xml"
      sed -i 's#<attr format="[^"]*" name="android:#<attr name="android:#g' "$d/res/values/values.xml"
      sed -i 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' "$d/res/values/values.xml"
      awk '/<declare-styleable/ {delete seen} /^\s*<attr [^>]*\/>\s*$/ {n = $0; sub(/.*name="/, "", n); sub(/".*/, "", n); if (seen[n]++) next} {print}' \
        "$d/res/values/values.xml" > "$d/values.tmp" && mv "$d/values.tmp" "$d/res/values/values.xml"
    fi
    [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$target/classes"
    touch "$d/.unpacked"
  fi
done
res_args=(-S src/main/res)
extra=""
for d in "$target"/aar/*/; do
  [ -f "$d/AndroidManifest.xml" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && [ ! -f "src/main/java/${pkg//.//}/R.java" ] && extra="$extra:$pkg"
  [ -d "$d/res" ] && res_args+=(-S "$d/res")
done
# R packages that the code imports and that hold no R.java of their own.
while read -r pkg; do
  [ -z "$pkg" ] && continue
  [ -f "src/main/java/${pkg//.//}/R.java" ] && continue
  extra="$extra:$pkg"
done < build/r-packages.txt
# The manifest that aapt puts in the resource apk that Robolectric reads: the components whose classes are in the build
# (target/build-src, or the AAR classes).
python3 - "$target" <<'PY'
import os, re, sys
target = sys.argv[1]
text = open('src/main/AndroidManifest.xml').read()
path = lambda cls: cls.replace('.', '/')
# a project class with its source in the build, or a library class (from an AAR, in target/classes)
built = lambda cls: os.path.exists(os.path.join(target, 'build-src', path(cls) + '.java')) or (
    not os.path.exists(os.path.join('src/main/java', path(cls) + '.java'))
    and not os.path.exists(os.path.join('stubs', path(cls) + '.java'))
    and os.path.exists(os.path.join(target, 'classes', path(cls) + '.class')))
def keep(m):
    return m.group(0) if built(m.group(2)) else ''
text = re.sub(r'\n\s*<(activity|service|receiver|provider)\s[^>]*?android:name="([^"]+)"[^>]*?(/>|>.*?</\1>)', keep, text, flags=re.S)
text = re.sub(r'(<application[^>]*?)\s+android:name="([^"]+)"', lambda m: m.group(0) if built(m.group(2)) else m.group(1), text)
open(os.path.join(target, 'AndroidManifest.xml'), 'w').write(text)
PY
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$target/AndroidManifest.xml" "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$gen" --extra-packages "${extra#:}" \
  -A src/main/assets -F "$target/resources.ap_"
# ColorStateListItem_android_lStar (dropped above) reads the styleable's own lStar attribute.
find "$gen" -name R.java -exec sed -i 's#^\(\s*public static \(final \)\?int \)ColorStateListItem_lStar\(\s*=\s*[0-9]*;\)#&\n\1ColorStateListItem_android_lStar\3#' {} +
