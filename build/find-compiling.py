#!/usr/bin/env python3
"""Finds the sources that compile together and writes the rest into build/excluded-sources.txt
(paths under src/main/java) and build/excluded-stubs.txt (paths under stubs).

Usage, from the project root after `mvn -B generate-sources` (which makes the R classes) with the class path
of `mvn dependency:build-classpath -Dmdep.includeScope=compile` plus target/classes in the file CP:
    python3 build/find-compiling.py CP
Starts from every file under src/main/java and stubs, compiles them, drops each file that has an error,
and repeats until the rest compiles; a directory whose files are all out is written as one dir/** line."""
import collections, os, re, subprocess, sys, tempfile

ROOTS = ['src/main/java', 'stubs']
M2 = os.path.expanduser('~/.m2/repository/com/github/bumptech/glide')
# Glide's generator, as in pom.xml: it writes GlideApp, GlideRequests … for the app's @GlideModule.
PROC = ['-processorpath', ':'.join(f'{M2}/{a}/4.16.0/{a}-4.16.0.jar' for a in ('compiler', 'annotations')),
        '-processor', 'com.bumptech.glide.annotation.compiler.GlideAnnotationProcessor']
cp = open(sys.argv[1]).read().strip()
files = sorted(os.path.join(d, f) for r in ROOTS for d, _, fs in os.walk(r) for f in fs if f.endswith('.java'))
r_files = [os.path.join(d, f) for d, _, fs in os.walk('target/generated-sources/r') for f in fs if f.endswith('.java')]
keep = set(files)
reasons = {}  # file: its first error, written to target/excluded-reasons.txt
while True:
    with tempfile.TemporaryDirectory() as out, tempfile.NamedTemporaryFile('w', suffix='.txt') as args:
        args.write('\n'.join(sorted(keep) + r_files))
        args.flush()
        log = subprocess.run(['javac', '-J-Xmx7g', '-nowarn', '-Xmaxerrs', '10000000', *PROC, '-encoding', 'UTF-8',
                              '-implicit:none', '-d', out, '-s', out, '-cp', cp, '@' + args.name],
                             capture_output=True, text=True).stderr
    found = [(m.group(1), m.group(2) + (' ' + m.group(3) if m.group(3) else ''))
             for m in re.finditer(r'^(\S+\.java):\d+: error: (.*)\n(?:(?!\S+\.java:\d+: error:)(?!\s*symbol:).*\n){0,3}'
                                  r'(?:\s*symbol:\s*(.*))?', log, re.M)]
    bad = {m for m, _ in found} & keep
    for m, why in found:
        reasons.setdefault(m, why)
    print(f'{len(keep)} files, {len(bad)} with errors', flush=True)
    if not bad:
        if re.search(r'^error:|: error:', log, re.M):
            print(log[-3000:])
            sys.exit(1)
        break
    keep -= bad

out_files = set(files) - keep
for root, list_file in zip(ROOTS, ['build/excluded-sources.txt', 'build/excluded-stubs.txt']):
    lines = []
    by_dir = collections.defaultdict(lambda: [0, 0])  # subtree: [all, out]
    for f in files:
        if not f.startswith(root + '/'):
            continue
        d = os.path.dirname(f)
        while True:
            by_dir[d][0] += 1
            by_dir[d][1] += f in out_files
            if d == root:
                break
            d = os.path.dirname(d)
    covered = set()
    for d in sorted(by_dir):
        if any(d.startswith(c + '/') or d == c for c in covered):
            continue
        a, o = by_dir[d]
        if a == o:
            covered.add(d)
            lines.append('**/*' if d == root else os.path.relpath(d, root) + '/**')
    for f in sorted(out_files):
        if f.startswith(root + '/') and not any(f.startswith(c + '/') for c in covered):
            lines.append(os.path.relpath(f, root))
    with open(list_file, 'w') as fh:
        fh.write('\n'.join(sorted(set(lines))) + '\n')
os.makedirs('target', exist_ok=True)
with open('target/excluded-reasons.txt', 'w') as fh:
    fh.write(''.join(f'{f}\t{reasons.get(f, "")}\n' for f in sorted(out_files)))
print(f'in the build: {len(keep)} of {len(files)} files')
