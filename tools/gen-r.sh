#!/usr/bin/env bash
# Makes R (for the app and every library package with resources) and the resource APK that Robolectric's
# binary resource mode reads, with Debian's aapt, from src/main/res and the res/ of the AARs unpacked by libs/.
# Called by the app module's build (generate-sources); $1 = the app module's target folder.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
out=${1:-$root/app/target}
framework=/usr/share/android-framework-res/framework-res.apk
gen=$out/generated-sources/r; work=$out/aar-res
rm -rf "$gen" "$work"; mkdir -p "$gen" "$work"
overlays=(); packages=()
for d in "$root"/libs/target/aar/*/; do
  n=$(basename "$d")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    cp -r "$d/res" "$work/$n"
    # aapt 1 knows framework attributes up to API 29: drop the newer ones the AARs name
    { grep -rlE 'android:lStar' "$work/$n" || true; } | xargs -r sed -i '/android:lStar/d'
    overlays+=(-S "$work/$n")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
# com.facebook and com.zendesk.sdk: packages whose R the code names (their AARs carried resources; here they have none)
extra=$(printf '%s\n' "${packages[@]}" com.facebook com.zendesk.sdk | grep -v '^$' | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors -J "$gen" -M "$root/src/main/AndroidManifest.xml" \
  -S "$root/src/main/res" "${overlays[@]}" -I "$framework" --extra-packages "$extra" \
  -F "$out/resources.ap_"
# aapt 1 has no res/navigation: navigation graphs live in res/xml; R.navigation names them too
for r in $(find "$gen" -name R.java); do
  python3 - "$r" "$root/src/main/res/xml" <<'PY'
import os, re, sys
path, xmldir = sys.argv[1], sys.argv[2]
src = open(path).read()
graphs = [f[:-4] for f in sorted(os.listdir(xmldir)) if f.endswith('.xml') and '<navigation' in open(os.path.join(xmldir, f)).read()] if os.path.isdir(xmldir) else []
fields = ''.join('        public static final int %s=%s;\n' % (g, re.search(r'class xml \{[^}]*int %s=(0x[0-9a-f]+);' % g, src).group(1)) for g in graphs)
i = src.rindex('}')
open(path, 'w').write(src[:i] + '    public static final class navigation {\n' + fields + '    }\n' + src[i:])
PY
done
# Robolectric (binary resources) finds the APK and the manifest through this file on the test class path
mkdir -p "$out/test-classes/com/android/tools"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<P
android_resource_apk=$out/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=br.com.caldador
P
