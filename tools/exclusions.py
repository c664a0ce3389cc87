#!/usr/bin/env python3
"""Rewrites exclusions.txt: the Java files of src/main/java that the build leaves out for now.

Starts from every Java file, compiles them with stubs/ and the resources' R (javac, the build's class
path), leaves out each file that has an error, and repeats until the rest compiles. Kotlin lines
(.kt) in exclusions.txt are kept as they are. Run from the project's root:  python3 tools/exclusions.py
"""
import os, re, subprocess, sys, tempfile

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
os.chdir(root)
subprocess.run(['mvn', '-B', '-q', 'clean', 'process-sources',
                'dependency:build-classpath', '-Dmdep.outputFile=target/cp.txt', '-Dmdep.includeScope=compile'],
               check=True)
cp = 'target/classes' + os.pathsep + open('target/cp.txt').read().strip()

def java_files(top):
    out = []
    for dp, dn, fn in os.walk(top):
        out += [os.path.join(dp, f) for f in fn if f.endswith('.java')]
    return sorted(out)

src = java_files('src/main/java')
fixed = java_files('stubs') + java_files('target/generated-sources/aapt')
kotlin = [l.strip() for l in open('exclusions.txt') if l.strip().endswith('.kt')] if os.path.exists('exclusions.txt') else []
excluded = set()
out = tempfile.mkdtemp()
while True:
    files = fixed + [f for f in src if f not in excluded]
    with open(os.path.join(out, 'files'), 'w') as f:
        f.write('\n'.join(files))
    r = subprocess.run(['javac', '-proc:none', '-nowarn', '-encoding', 'UTF-8', '-Xmaxerrs', '1000000',
                        '-XDshould-stop.ifError=FLOW', '-d', os.path.join(out, 'classes'), '-cp', cp,
                        '@' + os.path.join(out, 'files')], capture_output=True, text=True)
    if r.returncode not in (0, 1):
        sys.exit('javac stopped abnormally:\n' + r.stderr[-3000:])
    bad = set(re.findall(r'^(\S+\.java):\d+: error:', r.stderr, re.M))
    if r.returncode == 0 or not bad:
        break
    outside = [b for b in bad if not b.startswith('src/main/java/')]
    if outside:
        sys.exit('errors outside src/main/java:\n' + '\n'.join(l for l in r.stderr.splitlines() if l.split(':')[0] in outside))
    excluded |= bad
    print(f'{len(excluded)} files left out', file=sys.stderr)
if r.returncode != 0:
    sys.exit(r.stderr)
lines = sorted(f[len('src/main/java/'):] for f in excluded) + kotlin
with open('exclusions.txt', 'w') as f:
    f.write('# Files of src/main/java that the build leaves out for now (they do not compile yet: see README).\n'
            '# Written by tools/exclusions.py; Kotlin lines are kept by hand.\n')
    f.write(''.join(l + '\n' for l in lines))
print(f'{len(src) - len(excluded)} of {len(src)} Java files compile; {len(excluded)} left out')
