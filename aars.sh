#!/bin/sh
# Run by Maven (antrun, generate-sources): unpacks the aars that Maven lists in target/aars-*.txt
# (classes into target/classes, test-only ones into target/test-classes) and makes R with Debian's
# aapt from src/main/res and the aars' resources, into target/generated-sources/r and target/fitoapp.ap_.
set -e
t=target
mkdir -p $t/aars $t/classes $t/test-classes $t/generated-sources/r
: > $t/aars/main.dirs
res=""
extra=""
for list in main test; do
    into=$t/classes
    [ $list = test ] && into=$t/test-classes
    # one line of paths split by ':', with no trailing newline
    (cat $t/aars-$list.txt; echo) | tr ':' '\n' | while read -r aar; do
        [ -n "$aar" ] || continue
        if [ $list = test ] && grep -qF "$aar" $t/aars-main.txt; then continue; fi
        d=$t/aars/$(basename "$aar" .aar)
        rm -rf "$d" && unzip -qo "$aar" -d "$d"
        for jar in "$d"/classes.jar "$d"/libs/*.jar; do
            if [ -f "$jar" ]; then unzip -qo "$jar" -d $into; fi
        done
        if [ $list = main ]; then echo "$d" >> $t/aars/main.dirs; fi
    done
done
for d in $(cat $t/aars/main.dirs); do
    if [ -d "$d/res" ]; then res="$res -S $d/res"; fi
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
    # only the libraries whose classes read their own R get one
    if [ -f "$d/classes.jar" ] && unzip -p "$d/classes.jar" | grep -qa "$(echo "$pkg" | tr . /)/R\\$"; then
        extra="$extra:$pkg"
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res $res \
    --extra-packages "${extra#:}" -J $t/generated-sources/r -F $t/fitoapp.ap_
