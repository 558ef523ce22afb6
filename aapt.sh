# Unpacks the AARs given and makes R and the resource package.
set -e
cd target
mkdir -p r
for a in "$@"; do
  d=$(basename $a .aar)
  unzip -qo $a -d $d
  unzip -qo $d/classes.jar -d classes
  if [ -d $d/res ]; then res="$res -S $d/res"; fi
  packages=$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages ${packages#:} -J r -F app.apk
javac -d classes $(find r -name R.java)
