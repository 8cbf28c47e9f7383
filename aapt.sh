#!/bin/sh
# Run by Maven (exec-maven-plugin, generate-sources) after dependency:build-classpath wrote
# target/aars.txt (compile/runtime AARs) and target/test-aars.txt (test-only AARs).
# 1. unpack each AAR; its classes.jar (+ libs/*.jar) is unzipped into target/classes
#    (target/test-classes for test AARs), which javac and surefire already have on their class paths;
# 2. make library res digestible for aapt v1 + API 29 framework-res.apk;
# 3. aapt: one .ap_ + R.java for the app package and every library package.
set -e
T=target; S=; P=
rm -rf $T/aar $T/r; mkdir -p $T/aar $T/r $T/classes $T/test-classes
unpack() { # aar, classes dir
  d=$T/aar/$(basename $1 .aar); unzip -qo $1 -d $d
  for j in $d/classes.jar $d/libs/*.jar; do [ ! -f $j ] || unzip -qo $j -d $2; done
}
for a in $(tr ':' ' ' < $T/test-aars.txt); do unpack $a $T/test-classes; done
for a in $(tr ':' ' ' < $T/aars.txt); do
  unpack $a $T/classes; d=$T/aar/$(basename $a .aar)
  P=$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
  [ -d $d/res ] || continue
  rm -rf $d/res/*-v3[0-9]*   # API 30+ only resources (@android:color/system_*, android:lStar)
  find $d/res -name '*.xml' ! -path '*/values*' | xargs -r sed -i 's|"@id/|"@+id/|g'   # aapt v1: no forward @id refs
  find $d/res -name '*.xml' -path '*/values*' | xargs -r sed -i \
    -e 's|<attr name="android:lStar"/>|<attr name="android_lStar" format="float"/>|' \
    -e 's|<id name=\("[^"]*"\)/>|<item type="id" name=\1/>|g' \
    -e 's|<attr format="[a-z|]*" name="android:|<attr name="android:|g' \
    -e 's|<dimen name=\("[^"]*"\)>\([0-9.]*%\)</dimen>|<item name=\1 type="dimen">\2</item>|'
  S="$S -S $d/res"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/r --extra-packages ${P#:} -F $T/resources.ap_
