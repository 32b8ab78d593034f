"""Shared helpers for the resource generators (build/res-gen; the README says how to run them)."""
import os, re, glob

MAIN = os.path.dirname(os.path.dirname(os.path.dirname(os.path.abspath(__file__))))
SRC = MAIN + '/src/main/java'
RES = MAIN + '/src/main/res'
GAPS = os.path.join(MAIN, '..', 'shared', 'gaps', 'r-fields.txt')
WORK = os.path.join(MAIN, 'target', 'res-gen')
os.makedirs(WORK, exist_ok=True)
OWNED = os.path.join(os.path.dirname(os.path.abspath(__file__)), 'owned.txt')


def read_owned():
    """Absolute paths of the files owned.txt lists (it holds them relative to the project root)."""
    if not os.path.exists(OWNED):
        return set()
    return set(os.path.join(MAIN, p) for p in open(OWNED).read().split())


def write_owned(paths):
    with open(OWNED, 'w') as fh:
        fh.write('\n'.join(sorted(os.path.relpath(p, MAIN) for p in paths)) + '\n')

_sources = None


def sources():
    """path -> text of every java file in src/main/java (cached)."""
    global _sources
    if _sources is None:
        _sources = {}
        for root, _, files in os.walk(SRC):
            for f in files:
                if f.endswith('.java'):
                    p = os.path.join(root, f)
                    with open(p, encoding='utf-8', errors='replace') as fh:
                        _sources[p] = fh.read()
    return _sources


def needed():
    """kind -> set of names from r-fields.txt plus a scan of the current sources."""
    out = {}
    with open(GAPS) as fh:
        for line in fh:
            m = re.match(r'R\.(\w+)\.(\w+)', line)
            if m:
                out.setdefault(m.group(1), set()).add(m.group(2))
    rx = re.compile(r'(?<![\w.])(?:[a-z][\w]*\.)*R(?:\s*\n\s*)?\.(?:\s*\n\s*)?(anim|animator|array|attr|bool|color|dimen|drawable|fraction|id|integer|interpolator|layout|menu|mipmap|plurals|raw|string|style|styleable|xml|font|transition)(?:\s*\n\s*)?\.(?:\s*\n\s*)?(\w+)')
    for p, t in sources().items():
        for m in rx.finditer(t):
            # skip android.R.*
            s = t[max(0, m.start() - 8):m.start() + 2]
            if s.endswith('android.R') or 'android.R' in t[max(0, m.start() - 10):m.start() + 1]:
                continue
            out.setdefault(m.group(1), set()).add(m.group(2))
    return out


def aar_res():
    s = set()
    with open(os.path.join(WORK, 'aar_res.tsv')) as fh:
        for line in fh:
            t, n = line.rstrip('\n').split('\t')
            s.add((t, n))
    return s


def pinned():
    """(type, name) -> id from the R.java files in src/main/java; plus styleable attr ids."""
    pins = {}
    conflicts = []
    for p in glob.glob(SRC + '/**/R.java', recursive=True):
        t = open(p).read()
        # split into inner classes
        for cm in re.finditer(r'class\s+(\w+)\s*\{', t):
            kind = cm.group(1)
            if kind == 'R':
                continue
            # body until next "public static final class" or end
            start = cm.end()
            nxt = re.search(r'public\s+static\s+final\s+class\s+\w+\s*\{', t[start:])
            body = t[start:start + nxt.start()] if nxt else t[start:]
            if kind == 'styleable':
                fields = dict((n, int(v)) for n, v in re.findall(r'int\s+(\w+)\s*=\s*(\d+)\s*;', body))
                arrays = {}
                for n, v in re.findall(r'int\[\]\s+(\w+)\s*=\s*\{([^}]*)\}', body):
                    arrays[n] = [int(x, 0) for x in v.replace(' ', '').split(',') if x]
                for n in re.findall(r'int\[\]\s+(\w+)\s*;', body):
                    items = dict((int(i), int(v, 0)) for i, v in re.findall(r'iArr\[(\d+)\]\s*=\s*(\w+)\s*;', body))
                    arrays[n] = [items[i] for i in sorted(items)]
                for f, idx in fields.items():
                    for an in arrays:
                        if f.startswith(an + '_') and (f[len(an) + 1:] not in fields or True):
                            attr = f[len(an) + 1:]
                            # longest matching array name wins
                            if any(f.startswith(o + '_') and len(o) > len(an) for o in arrays):
                                continue
                            if attr.startswith('android_'):
                                continue
                            val = arrays[an][idx]
                            key = ('attr', attr)
                            if key in pins and pins[key] != val:
                                conflicts.append((p, key, pins[key], val))
                            pins[key] = val
                continue
            for n, v in re.findall(r'int\s+(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;', body):
                key = (kind, n)
                val = int(v, 0)
                if key in pins and pins[key] != val:
                    conflicts.append((p, key, pins[key], val))
                pins[key] = val
            for n, v in re.findall(r'^\s*(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;', body, re.M):
                key = (kind, n)
                val = int(v, 0)
                if key in pins and pins[key] != val:
                    conflicts.append((p, key, pins[key], val))
                pins[key] = val
    return pins, conflicts


def words(name):
    s = re.sub(r'([a-z])([A-Z])', r'\1_\2', name)
    return [w for w in s.lower().split('_') if w]
