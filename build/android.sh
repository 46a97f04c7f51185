#!/bin/sh
# Unpacks the AAR dependencies (classes into target/classes, res for aapt), rewrites the
# support-library references of the pre-AndroidX AARs (build/Jetify.java) and runs aapt.
set -e
T=target; A=$T/aar; mkdir -p $T/classes $T/generated-sources/r $T/test-config/com/android/tools
CP=$(ls $T/tools/*.jar | tr '\n' ':')
S=""; P=""
for a in $A/*.aar; do
  n=${a%.aar}; rm -rf $n; mkdir -p $n; unzip -qo $a -d $n
  if [ -f $n/classes.jar ]; then
    j=$n/classes.jar
    if unzip -p $j '*.class' | grep -qa 'android/support/' && ! unzip -l $j | grep -q ' android/support/'; then
      java -cp "$CP" build/Jetify.java $j $n/jetified.jar; j=$n/jetified.jar
      [ -d $n/res ] && find $n/res -name '*.xml' -exec sed -i 's/android\.support\.v7\.widget\.RecyclerView/androidx.recyclerview.widget.RecyclerView/g; s/android\.support\.v7\.widget\./androidx.appcompat.widget./g' {} +
    fi
    unzip -qo $j -d $T/classes -x 'META-INF/*' 2>/dev/null || true
  fi
  [ -d $n/res ] && S="$S -S $n/res"
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $n/AndroidManifest.xml | head -1); [ -d $n/res ] && P="$P:$p"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
  -F $T/resources.ap_ --extra-packages ${P#:}:io.rong.imkit:com.landatro.mociremrb
cat > $T/test-config/com/android/tools/test_config.properties <<EOP
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.belrirel.fsyy
EOP
