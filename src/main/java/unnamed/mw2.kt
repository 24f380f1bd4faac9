package unnamed

typealias mw2 = retrofit2.http.PUT
