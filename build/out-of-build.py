#!/usr/bin/env python3
"""Keeps build/out-of-build.txt to what the compiler says: the files of src/main/java (and the tests of
src/test/java) that don't compile yet.

  python3 build/out-of-build.py try FILE...   take FILE... (or directories) out of the list, compile, and put back
                                              those that still fail, until the build compiles
  python3 build/out-of-build.py all           try every listed file (slow: many compile rounds)
  python3 build/out-of-build.py check         compile once with the list as it is; exit 1 on errors
  python3 build/out-of-build.py why           write after each listed file, as a comment, the first things the
                                              compiler can't find in it (two compile rounds)

A file outside the tried set that fails is put on the list as well and named in the output (it broke
because of a change). Errors in stubs/ or in the build itself stop the script.
"""
import os, re, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
LIST = os.path.join(ROOT, 'build', 'out-of-build.txt')
MIRRORS = {os.path.join(ROOT, 'target', 'in-build-src') + os.sep: 'src/main/java/',
           os.path.join(ROOT, 'target', 'in-build-test-src') + os.sep: 'src/test/java/'}
ERR = re.compile(r'^(?:e: |\[ERROR\] )(?:file://)?(/\S+?\.(?:kt|java))[:\[]')


WHY = {}


def read():
    if not os.path.isfile(LIST):
        return set()
    for l in open(LIST):
        p, _, why = l.partition('#')
        if p.strip():
            WHY[p.strip()] = why.strip()
    return set(WHY)


def write(s):
    with open(LIST, 'w') as f:
        f.writelines(p + ('  # ' + WHY[p] if WHY.get(p) else '') + '\n' for p in sorted(s))


def compile_once(keep=None):
    mvn = ['mvn', '-B', '-o', 'test-compile'] if os.path.isdir(os.path.expanduser('~/.m2/repository/org/robolectric')) else ['mvn', '-B', 'test-compile']
    r = subprocess.run(mvn, cwd=ROOT, capture_output=True, text=True)
    out = r.stdout + r.stderr
    bad, other = set(), []
    lines = out.splitlines()
    for i, line in enumerate(lines):
        m = ERR.search(line)
        if not m:
            continue
        p = m.group(1)
        for mirror, src in MIRRORS.items():
            if p.startswith(mirror):
                bad.add(src + p[len(mirror):])
                if keep is not None:
                    msg = re.search(r"Unresolved reference '([^']+)'", line)
                    if not msg and i + 1 < len(lines):
                        msg = re.search(r'symbol: +\w+ (\w+)', lines[i + 1])
                    if msg:
                        keep.setdefault(src + p[len(mirror):], []).append(msg.group(1))
                break
        else:
            other.append(line)
    if r.returncode != 0 and not bad:
        sys.stdout.write(out[-6000:])
        sys.exit('build failed outside src/main/java')
    if other:
        print('\n'.join(other[:50]))
        sys.exit('errors outside src/main/java (stubs?)')
    return r.returncode == 0, bad


def expand(args):
    files = set()
    for a in args:
        a = os.path.relpath(os.path.abspath(a), ROOT)
        full = os.path.join(ROOT, a)
        if os.path.isdir(full):
            for d, _, fs in os.walk(full):
                files |= {os.path.relpath(os.path.join(d, f), ROOT) for f in fs if f.endswith(('.kt', '.java'))}
        else:
            files.add(a)
    return files


def main():
    cmd = sys.argv[1] if len(sys.argv) > 1 else 'check'
    out = read()
    if cmd == 'check':
        ok, bad = compile_once()
        print('\n'.join(sorted(bad)))
        sys.exit(0 if ok else 1)
    if cmd == 'why':
        missing = {}
        kt = {p for p in out if p.endswith('.kt')}
        for step in (out - kt, kt):     # the Kotlin files' errors first, then (javac runs only once Kotlin compiles) the Java files'
            write(step)
            compile_once(missing)
        for p in out:
            names = list(dict.fromkeys(missing.get(p, [])))
            WHY[p] = ('needs ' + ', '.join(names[:4])) if names else 'fails to compile with the files it uses'
        write(out)
        return
    tried = out.copy() if cmd == 'all' else expand(sys.argv[2:]) & out
    out -= tried
    write(out)
    rounds = 0
    while True:
        rounds += 1
        ok, bad = compile_once()
        if ok:
            break
        broke = bad - tried
        if broke:
            print('put out of the build, though not tried:', *sorted(broke), sep='\n  ')
        out |= bad
        write(out)
        print(f'round {rounds}: {len(bad)} failing, {len(out)} out', flush=True)
    came = tried - out
    print(f'{len(came)} of {len(tried)} tried files came into the build; {len(out)} stay out ({rounds} rounds)')
    for p in sorted(came):
        print('  in:', p)


if __name__ == '__main__':
    main()
