#!/usr/bin/env bash
# Builds Capacitor, the resources and R classes, then runs mvn test [args]
set -e
T=target C=$T/node_modules/@capacitor/android/capacitor/src/main
mkdir -p $T/{flat,aar}
npm install -s --prefix $T @capacitor/android@3.9.0
mvn -q dependency:copy-dependencies
for a in $T/dependency/*.aar; do unzip -qo $a -d $T/aar/${a##*/}; done
for d in $T/aar/* $C src/main; do
  [ ! -f $d/classes.jar ] || unzip -qo $d/classes.jar -d $T/classes
  [ ! -d $d/res ] || { aapt2 compile --dir $d/res -o $T/flat/$((++i)).zip; R+=" -R $T/flat/$i.zip"; }
done
awk '/class [a-z]+ /{t=$5} /static int/{n=$4; if (t=="style") gsub("_",".",n); printf "vn.garleto.fago:%s/%s=%.10s\n", t, n, $6}' \
  src/main/java/vn/garleto/fago/R.java > $T/ids.txt
aapt2 link -o $T/app.ap_ -I $T/dependency/android-all-*.jar --manifest src/main/AndroidManifest.xml -A src/main/assets -A $C/assets \
  $R --auto-add-overlay --stable-ids $T/ids.txt --java $T/gen --custom-package com.getcapacitor.android \
  --extra-packages $(grep -ho 'package="[^"]*' $T/aar/*/AndroidManifest.xml | cut -c10- | paste -sd:)
javac -cp "$T/classes:$T/dependency/*" -d $T/classes $(find $T/gen $C/java -name '*.java')
mvn test "$@"
