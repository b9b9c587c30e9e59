#!/bin/bash
# Run by Maven: puts each AAR's classes into target/classes, links the app's and the AARs'
# resources into target/app.ap_ and writes R into target/gen.
set -e
t=target; mkdir -p $t/classes $t/gen $t/aar
res=(-S src/main/res); pkgs=()
IFS=: read -ra aars < $t/aars.txt || true
for i in "${!aars[@]}"; do
  d=$t/aar/$i; rm -rf $d; unzip -qo "${aars[$i]}" -d $d
  for j in $d/classes.jar $d/libs/*.jar; do [ -f $j ] && unzip -qo $j -d $t/classes; done
  pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1))
  if [ -d $d/res ]; then
    sed -i 's/<id name=/<item type="id" name=/g' $d/res/values*/*.xml 2>/dev/null || true
    res+=(-S $d/res)
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/gen -F $t/app.ap_ \
  --extra-packages $(IFS=:; echo "${pkgs[*]}")
