# Before compiling: the aars' classes into target/classes, R and app.apk from aapt.
set -e
cd target
mkdir -p classes r
for a in dependency/*.aar; do
  unzip -qo "$a" classes.jar -d x && (cd classes && unzip -qo ../x/classes.jar)
done
unzip -qo dependency/appcompat-v7-*.aar 'res/*' -d x
aapt package -f -m --auto-add-overlay --extra-packages android.support.v7.appcompat -M ../src/main/AndroidManifest.xml \
  -S ../src/main/res -S x/res -I /usr/share/android-framework-res/framework-res.apk -J r -F app.apk
javac -d classes $(find r -name R.java)
