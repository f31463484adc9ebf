#!/bin/sh
# Build step (run by Maven at generate-sources): puts each AAR's classes into target/classes and
# makes R (app, each AAR's package, com.karumi.dexter) and target/resources.ap_ with Debian's aapt.
set -e
cd target
rm -rf aar gen && mkdir -p aar gen classes
res="" pkgs="com.karumi.dexter"
for a in aars/*.aar; do
  d=aar/$(basename "$a" .aar)
  unzip -qo "$a" -d "$d"
  [ ! -f "$d/classes.jar" ] || unzip -qo "$d/classes.jar" -d classes
  [ ! -d "$d/res" ] || res="$res -S $d/res"
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -z "$p" ] || pkgs="$pkgs:$p"
done
aapt package -f -m -J gen -M ../src/main/AndroidManifest.xml -S ../src/main/res $res --auto-add-overlay \
  --extra-packages "$pkgs" -I /usr/share/android-framework-res/framework-res.apk -F resources.ap_
