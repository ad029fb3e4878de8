#!/usr/bin/env python3
"""Android half of the Maven build (run by exec-maven-plugin in generate-sources).

Maven puts no AAR on a class path, and Debian's aapt (version 1) is older than the
libraries' resources. This script:
  1. unpacks classes.jar (and libs/*.jar) of every AAR that Maven copied to target/aars
     into target/classes, where kotlinc, javac and surefire find them;
  2. copies each AAR's res folder, rewritten into the forms aapt 1 accepts;
  3. runs aapt over the app's res and the libraries' res, writing the app's R.java,
     R.txt and the resource APK that Robolectric loads;
  4. writes each library's R.java holding the symbols of its own R.txt, with the
     app's ids;
  5. writes com/android/tools/test_config.properties for Robolectric.
Usage: android.py <basedir> <builddir>
"""
import os, re, shutil, subprocess, sys, zipfile

base, build = sys.argv[1], sys.argv[2]
aars_dir = os.path.join(build, 'aars')
classes = os.path.join(build, 'classes')
libres = os.path.join(build, 'aar-res')
gen = os.path.join(build, 'generated-sources', 'r')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PKG = 'com.elnotor.v4appprofree'
LSTAR = 0x0101064c
NEWER = re.compile(r'-v(2[6-9]|3\d)\b')

def read(p):
    with open(p, encoding='utf-8') as f:
        return f.read()

def write(p, s):
    os.makedirs(os.path.dirname(p), exist_ok=True)
    with open(p, 'w', encoding='utf-8') as f:
        f.write(s)

def stale(stamp, inputs):
    if not os.path.exists(stamp):
        return True
    t = os.path.getmtime(stamp)
    return any(os.path.getmtime(i) > t for i in inputs)

aars = {}
for n in os.listdir(aars_dir):  # a version changed in pom.xml leaves the old copy behind: keep the newest
    if n.endswith('.aar'):
        p = os.path.join(aars_dir, n)
        key = re.sub(r'-\d[^-]*(-[^-]*)?\.aar$', '', n)  # groupId.artifactId
        if key not in aars or os.path.getmtime(p) > os.path.getmtime(aars[key]):
            aars[key] = p
aars = sorted(aars.values())
stamp = os.path.join(build, 'android.stamp')
app_inputs = [os.path.join(base, 'tools', 'android.py'), os.path.join(base, 'src', 'main', 'AndroidManifest.xml')]
for root, _, files in os.walk(os.path.join(base, 'src', 'main', 'res')):
    app_inputs += [os.path.join(root, f) for f in files]
    app_inputs.append(root)
if not stale(stamp, aars + app_inputs) and os.path.isdir(gen):
    sys.exit(0)

# 1 + 2: classes and resources of each AAR
shutil.rmtree(libres, ignore_errors=True)
libs = []  # (name, package, res dir or None, R.txt text)
macros = {}
for aar in aars:
    name = os.path.basename(aar)[:-4]
    with zipfile.ZipFile(aar) as z:
        names = z.namelist()
        for inner in [n for n in names if n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar'))]:
            with z.open(inner) as jf, zipfile.ZipFile(jf) as j:
                for e in j.infolist():
                    n = e.filename
                    if e.is_dir() or n.endswith('module-info.class') or n == 'META-INF/MANIFEST.MF' \
                            or re.match(r'META-INF/.*\.(SF|RSA|DSA)$', n):
                        continue
                    j.extract(e, classes)
        pkg = re.search(r'package="([^"]+)"', z.read('AndroidManifest.xml').decode()).group(1)
        rtxt = z.read('R.txt').decode() if 'R.txt' in names else ''
        resdir = None
        for n in names:
            if not n.startswith('res/') or n.endswith('/'):
                continue
            parts = n.split('/')
            if len(parts) != 3 or NEWER.search(parts[1]):
                continue
            resdir = os.path.join(libres, name)
            data = z.read(n)
            out = os.path.join(resdir, parts[1], parts[2])
            os.makedirs(os.path.dirname(out), exist_ok=True)
            with open(out, 'wb') as f:
                f.write(data)
    libs.append((name, pkg, resdir, rtxt))

def rewrite_values(text):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', text)
    for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', text):
        macros[m.group(1)] = m.group(2)
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
    text = re.sub(r'(<attr) format="[^"]*" (name="android:[^"]+")', r'\1 \2', text)
    text = re.sub(r'(<attr name="android:[^"]+") format="[^"]*"', r'\1', text)
    text = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    text = re.sub(r'\s*<attr name="android:lStar"\s*/>', '', text)
    return text

ids = set()
for _, _, resdir, _ in libs:
    if not resdir:
        continue
    for root, _, files in os.walk(resdir):
        for f in files:
            p = os.path.join(root, f)
            if not f.endswith('.xml'):
                continue
            t = read(p)
            if os.path.basename(root).startswith('values'):
                t = rewrite_values(t)
            t = re.sub(r'\s*android:lStar="[^"]*"', '', t)
            ids.update(re.findall(r'@\+?id/([A-Za-z0-9_]+)', t))
            write(p, t)
for _, _, resdir, _ in libs:
    if not resdir:
        continue
    for root, _, files in os.walk(resdir):
        for f in files:
            p = os.path.join(root, f)
            if f.endswith('.xml'):
                t = read(p)
                if '@macro/' in t:
                    write(p, re.sub(r'@macro/([A-Za-z0-9_]+)', lambda m: macros[m.group(1)], t))
idres = os.path.join(libres, '_ids')
write(os.path.join(idres, 'values', 'ids.xml'), '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' +
      ''.join('    <item type="id" name="%s"/>\n' % i for i in sorted(ids)) + '</resources>\n')

# 3: aapt
shutil.rmtree(gen, ignore_errors=True)
os.makedirs(gen)
appres = os.path.join(base, 'src', 'main', 'res')
cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
       '-M', os.path.join(base, 'src', 'main', 'AndroidManifest.xml'), '-I', FRAMEWORK,
       '-J', gen, '--output-text-symbols', build, '-F', os.path.join(build, 'resources.ap_')]
if os.path.isdir(appres):
    cmd += ['-S', appres]
cmd += ['-S', idres]
for _, _, resdir, _ in libs:
    if resdir:
        cmd += ['-S', resdir]
r = subprocess.run(cmd, capture_output=True, text=True)
if r.returncode != 0:
    sys.stderr.write(r.stderr[-20000:])
    sys.exit('aapt failed')

# 4: R of each library, from its R.txt, with the app's values
values = {}
for line in read(os.path.join(build, 'R.txt')).splitlines():
    kind, typ, name, val = line.split(' ', 3)
    values[(typ, name)] = (kind, val)

def styleable_fix(values):
    """androidx.core reads ColorStateListItem_android_lStar; aapt 1 knows no lStar."""
    key = ('styleable', 'ColorStateListItem')
    if key not in values:
        return
    arr = [int(x, 16) for x in re.findall(r'0x[0-9a-fA-F]+', values[key][1])]
    names = sorted([n for (t, n) in values if t == 'styleable' and n.startswith('ColorStateListItem_')],
                   key=lambda n: int(values[('styleable', n)][1]))
    arr.append(LSTAR)
    order = sorted(range(len(arr)), key=lambda i: arr[i])
    values[key] = ('int[]', '{ ' + ', '.join('0x%08x' % arr[i] for i in order) + ' }')
    for n in names + ['ColorStateListItem_android_lStar']:
        old = int(values[('styleable', n)][1]) if n in names else len(arr) - 1
        values[('styleable', n)] = ('int', str(order.index(old)))
styleable_fix(values)

def r_java(pkg, symbols, skip, final=''):
    by_type = {}
    for typ, name in symbols:
        if (typ, name) in values and typ not in skip:
            by_type.setdefault(typ, []).append(name)
    out = ['/* Written by tools/android.py from the libraries\' R.txt and aapt\'s ids. */',
           'package %s;' % pkg, '', 'public final class R {']
    for typ in sorted(by_type):
        out.append('  public static final class %s {' % typ)
        for name in sorted(set(by_type[typ])):
            kind, val = values[(typ, name)]
            if kind == 'int[]':
                out.append('    public static int[] %s = new int[] %s;' % (name, val))
            else:
                out.append('    public static %sint %s = %s;' % (final, name, val))
        out.append('  }')
    out.append('}')
    return '\n'.join(out) + '\n'

# nested R classes the source tree itself holds (R$string.java) are left to it
src = os.path.join(base, 'src', 'main', 'java')
per_pkg = {}
for _, pkg, _, rtxt in libs:
    per_pkg.setdefault(pkg, []).extend(tuple(l.split(' ')[1:3]) for l in rtxt.splitlines() if l.strip())
for pkg, syms in per_pkg.items():
    if pkg == APP_PKG or not syms:
        continue
    pdir = os.path.join(src, *pkg.split('.'))
    skip = {f[2:-5] for f in os.listdir(pdir) if f.startswith('R$') and f.endswith('.java')} if os.path.isdir(pdir) else set()
    write(os.path.join(gen, *pkg.split('.'), 'R.java'), r_java(pkg, syms, skip))
# the app's R, with the lStar fix
write(os.path.join(gen, *APP_PKG.split('.'), 'R.java'), r_java(APP_PKG, list(values), set(), 'final '))

# 5: Robolectric's view of the app
write(os.path.join(build, 'test-classes', 'com', 'android', 'tools', 'test_config.properties'),
      'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n' % (
          os.path.join(build, 'resources.ap_'), os.path.join(base, 'src', 'main', 'AndroidManifest.xml'), APP_PKG))
open(stamp, 'w').close()
