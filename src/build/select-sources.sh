#!/bin/sh
# Called by Maven (exec-maven-plugin, phase generate-sources) before the compilers run.
# Copies src/main/java into TARGET/selected-sources, leaving out the files listed in the
# README between the markers "not-built:begin" and "not-built:end" (one backquoted path
# a line). That README list is the one place that says which files are not yet built.
# Usage: select-sources.sh BASEDIR TARGET
set -eu
base=$1 out=$2/selected-sources
list=$2/not-built.txt
sed -n '/not-built:begin/,/not-built:end/p' "$base/README.md" \
  | sed -n 's/^[-*] *`\([^`]*\)`.*/\1/p' > "$list"
for f in $(cat "$list"); do
  [ -f "$base/$f" ] || { echo "select-sources: README lists $f, which does not exist" >&2; exit 1; }
done
rm -rf "$out"
mkdir -p "$out"
cd "$base"
find src/main/java -type f \( -name '*.kt' -o -name '*.java' \) | sort | grep -vxF -f "$list" \
  | while read -r f; do
      d=$out/$(dirname "${f#src/main/java/}")
      mkdir -p "$d"
      cp "$f" "$d/"
    done
