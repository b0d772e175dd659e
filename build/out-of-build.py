#!/usr/bin/env python3
"""Keeps build/out-of-build.txt to what the compiler says: the files of src/main/java (and the tests of
src/test/java) that don't compile yet.

  python3 build/out-of-build.py try FILE...   take FILE... (or directories) out of the list, compile, and put back
                                              those that still fail, until the build compiles
  python3 build/out-of-build.py all           try every listed file (slow: many compile rounds)
  python3 build/out-of-build.py check         compile once with the list as it is; exit 1 on errors

A file outside the tried set that fails is put on the list as well and named in the output (it broke
because of a change). Errors in stubs/ or in the build itself stop the script.
"""
import os, re, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
LIST = os.path.join(ROOT, 'build', 'out-of-build.txt')
MIRRORS = {os.path.join(ROOT, 'target', 'in-build-src') + os.sep: 'src/main/java/',
           os.path.join(ROOT, 'target', 'in-build-test-src') + os.sep: 'src/test/java/'}
ERR = re.compile(r'^(?:e: |\[ERROR\] )(?:file://)?(/\S+?\.(?:kt|java))[:\[]')


def read():
    if not os.path.isfile(LIST):
        return set()
    return {l.split('#')[0].strip() for l in open(LIST) if l.split('#')[0].strip()}


def write(s):
    with open(LIST, 'w') as f:
        f.writelines(p + '\n' for p in sorted(s))


def compile_once():
    mvn = ['mvn', '-B', '-o', 'test-compile'] if os.path.isdir(os.path.expanduser('~/.m2/repository/org/robolectric')) else ['mvn', '-B', 'test-compile']
    r = subprocess.run(mvn, cwd=ROOT, capture_output=True, text=True)
    out = r.stdout + r.stderr
    bad, other = set(), []
    for line in out.splitlines():
        m = ERR.search(line)
        if not m:
            continue
        p = m.group(1)
        for mirror, src in MIRRORS.items():
            if p.startswith(mirror):
                bad.add(src + p[len(mirror):])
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
