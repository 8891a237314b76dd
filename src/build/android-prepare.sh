#!/bin/sh
# Called by Maven (exec-maven-plugin, phase generate-sources). Turns the AARs that
# maven-dependency-plugin copied to TARGET/aar/{main,test} into things a JVM build can use:
#   1. their classes.jar (+ libs/*.jar) unpacked into TARGET/classes (main AARs) or
#      TARGET/test-classes (test-only AARs such as androidx.test:monitor), which are on
#      the class path of kotlinc, javac and Surefire;
#   2. aapt2 (Debian package "aapt") over src/main/res + every AAR's res/, giving
#      - TARGET/generated-sources/aapt/**/R.java for this package and every AAR package
#        (AAR classes reference e.g. androidx.appcompat.R, which an AAR does not ship),
#      - TARGET/aapt/resources.ap_ (compiled manifest + resources.arsc + res/) and R.txt;
#   3. TARGET/test-classes/com/android/tools/test_config.properties, the file through which
#      Robolectric (binary resources mode) finds the manifest and the resources.ap_.
# Usage: android-prepare.sh TARGET MANIFEST RES_DIR FRAMEWORK_RES_APK ANDROID_ALL_JAR [STABLE_IDS [EXTRA_R_PACKAGES]]
# EXTRA_R_PACKAGES: colon-separated packages that get an R class of our own resources too.
set -eu

target=$1 manifest=$2 res=$3 framework=$4 android_all=$5 stable_ids=${6:-} own_pkgs=${7:-}

die() { echo "android-prepare: $*" >&2; exit 1; }
for tool in aapt aapt2 unzip; do
  command -v "$tool" >/dev/null 2>&1 || die "'$tool' not found: apt-get install -y aapt android-framework-res unzip"
done
[ -f "$framework" ] || die "$framework missing: apt-get install -y android-framework-res"

aar=$target/aar
ex=$aar/exploded
rm -rf "$ex" "$aar/flat"
mkdir -p "$ex" "$aar/flat" "$target/classes" "$target/test-classes"

# unzip exits 11 (and prints "caution: ...") when a requested pattern matches nothing,
# e.g. an AAR without libs/: not an error.
unzip_some() {
  unzip -q -o "$@" 2>"$aar/unzip.err" || [ $? -eq 11 ] || { cat "$aar/unzip.err" >&2; die "unzip $* failed"; }
}

# ---- 1. AAR classes -------------------------------------------------------------------
for scope in main test; do
  case $scope in main) out=$target/classes ;; test) out=$target/test-classes ;; esac
  for f in "$aar/$scope"/*.aar; do
    [ -e "$f" ] || continue
    d=$ex/$(basename "$f" .aar)
    mkdir -p "$d"
    unzip_some "$f" -d "$d" classes.jar 'libs/*.jar' 'res/*' AndroidManifest.xml R.txt
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip_some "$j" -d "$out" -x 'META-INF/MANIFEST.MF'
    done
  done
done

# ---- 2. Resources -------------------------------------------------------------------------
# 2a. Framework attributes newer than Debian's framework-res.apk (API 29), e.g. android:lStar
#     (API 31, used by androidx.core >= 1.7): declare them, with their real ids read from
#     android-all's android.R$attr, in a small extra "android" package given as a second -I.
aapt2 dump resources "$framework" 2>/dev/null \
  | sed -n 's#^ *resource 0x0101[0-9a-f]* attr/\([A-Za-z0-9_]*\).*#\1#p' | sort -u > "$aar/framework-attrs.txt"
[ -s "$aar/framework-attrs.txt" ] || die "could not list the attributes of $framework"
cat "$res"/*/*.xml "$ex"/*/res/*/*.xml 2>/dev/null \
  | grep -oE '(name="android:[A-Za-z0-9_]+"|android:[A-Za-z0-9_]+=|\?android:(attr/)?[A-Za-z0-9_]+)' \
  | sed -E 's/.*android:(attr\/)?([A-Za-z0-9_]+).*/\2/' | sort -u > "$aar/used-attrs.txt"
missing=$(comm -23 "$aar/used-attrs.txt" "$aar/framework-attrs.txt")
set --
if [ -n "$missing" ]; then
  fwx=$aar/framework-extra
  mkdir -p "$fwx/res/values"
  javap -constants -cp "$android_all" 'android.R$attr' > "$aar/android-R-attr.txt"
  {
    echo '<resources>'
    for a in $missing; do
      id=$(sed -n "s/.* int $a = \([0-9]*\);/\1/p" "$aar/android-R-attr.txt")
      [ -n "$id" ] || die "android:$a is used by a resource but is in neither $framework nor android.R.attr"
      printf '  <attr name="%s" format="reference|color|boolean|integer|float|dimension|fraction|string"/>\n' "$a"
      printf '  <public type="attr" name="%s" id="0x%08x"/>\n' "$a" "$id"
    done
    echo '</resources>'
  } > "$fwx/res/values/attrs.xml"
  echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$fwx/AndroidManifest.xml"
  # aapt (v1) -x builds a package with id 0x01, i.e. an add-on to the framework.
  aapt package -f -x -M "$fwx/AndroidManifest.xml" -S "$fwx/res" -F "$fwx/framework-extra.apk" >"$fwx/aapt.log" 2>&1 \
    || { cat "$fwx/aapt.log" >&2; die "aapt failed on $fwx"; }
  set -- -I "$fwx/framework-extra.apk"
fi

# 2b. aapt2 compile each AAR's res/ and ours; link them as overlays, ours last (it wins).
#     R.java for our package and, via --extra-packages, for every AAR that has resource symbols.
pkgs=$own_pkgs
for d in "$ex"/*; do
  n=$(basename "$d")
  if [ -d "$d/res" ]; then
    aapt2 compile --dir "$d/res" -o "$aar/flat/$n.zip" || die "aapt2 compile failed on $d/res"
    set -- "$@" -R "$aar/flat/$n.zip"
  fi
  if [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
    pkgs=$pkgs${pkgs:+:}$p
  fi
done
aapt2 compile --dir "$res" -o "$aar/flat/_app.zip" || die "aapt2 compile failed on $res"
set -- "$@" -R "$aar/flat/_app.zip"
[ -z "$pkgs" ] || set -- "$@" --extra-packages "$pkgs"
# Optional fixed ids for any type, e.g. "com.example.proto:anim/fade = 0x7f010000".
[ -z "$stable_ids" ] || [ ! -f "$stable_ids" ] || set -- "$@" --stable-ids "$stable_ids"

gen=$target/generated-sources/aapt
rm -rf "$gen" "$target/aapt"
mkdir -p "$gen" "$target/aapt"
rc=0
aapt2 link -o "$target/aapt/resources.ap_" -I "$framework" --manifest "$manifest" \
  --auto-add-overlay --java "$gen" --output-text-symbols "$target/aapt/R.txt" \
  --emit-ids "$target/aapt/ids.txt" "$@" >"$target/aapt/aapt2.log" 2>&1 || rc=$?
# The extra framework package makes libandroidfw warn ("entry count inconsistent"); show the rest.
grep -vE '^ResourceType W .*(entry count inconsistent|is beyond type entryCount)' "$target/aapt/aapt2.log" >&2 || true
[ "$rc" -eq 0 ] || die "aapt2 link failed (exit $rc), full log: $target/aapt/aapt2.log"

# ---- 3. Robolectric's build-system file (what AGP writes with includeAndroidResources) ----
pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -n 1)
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$manifest
android_resource_apk=$target/aapt/resources.ap_
android_custom_package=$pkg
EOF
