#!/bin/bash
# Unpacks the aar dependencies into target/classes and builds R with aapt from the app's
# resources and each aar's resources.
set -e
cd "$(dirname "$0")/.."
T=target
rm -rf $T/aar-x $T/r && mkdir -p $T/aar-x $T/r $T/classes
RES=() PKGS=()
for aar in $T/aar/*.aar; do
    d=$T/aar-x/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d $T/classes
    done
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        RES+=(-S "$d/res")
        PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" \
    --extra-packages "$(IFS=:; echo "${PKGS[*]}")" \
    -I /usr/share/android-framework-res/framework-res.apk -J $T/r -F $T/resources.ap_
javac --release 8 -nowarn -d $T/classes $(find $T/r -name '*.java')
