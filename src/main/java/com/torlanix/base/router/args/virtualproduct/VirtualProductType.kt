package com.torlanix.base.router.args.virtualproduct

/** Which page of the virtual product (e-voucher / NFT) screen opens. */
enum class VirtualProductType {
    EVoucherList,
    EVoucherDescription,
    NFTDescription,
    NFTList
}
