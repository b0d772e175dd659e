#!/usr/bin/env python3
# git merge driver (see .gitattributes): 3-way merge of build/out-of-build.txt as a set of paths.
# A path removed on either side is removed, a path added on either side is added; a path's comment comes
# from the side that changed it.
import sys


def read(p):
    d = {}
    for l in open(p):
        path, _, why = l.partition('#')
        if path.strip():
            d[path.strip()] = why.strip()
    return d


o, a, b = (read(p) for p in sys.argv[1:4])
keep = (set(a) & set(b)) | (set(a) - set(o)) | (set(b) - set(o))
keep -= (set(o) - set(a)) | (set(o) - set(b))
with open(sys.argv[2], 'w') as f:
    for p in sorted(keep):
        why = b.get(p) if b.get(p) != o.get(p) and b.get(p) else a.get(p) or b.get(p)
        f.write(p + ('  # ' + why if why else '') + '\n')
