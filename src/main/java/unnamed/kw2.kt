package unnamed

typealias kw2 = retrofit2.http.PATCH
